// Stand-in for media3's HEIC sniffer. The first box must be ftyp with major brand heic, and with
// sniffMotionPhoto set a top-level mpvd box must follow. It only peeks.
package a;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.ExtractorInput;

public final class a_2 {
    public static boolean Z(ExtractorInput input, boolean sniffMotionPhoto) {
        ParsableByteArray header = new ParsableByteArray(16);
        if (!input.peek(header.getData(), 0, 12)) return false;
        long boxSize = header.readUnsignedInt();
        if (header.readInt() != 0x66747970 || header.readInt() != 0x68656963) return false;
        if (!sniffMotionPhoto) return true;
        long rest = boxSize - 12;
        while (input.skipPeek(rest) && input.peek(header.getData(), 0, 8)) {
            header.setPosition(0);
            boxSize = header.readUnsignedInt();
            if (header.readInt() == 0x6d707664) return true;
            rest = boxSize - 8;
            if (boxSize == 1) {
                if (!input.peek(header.getData(), 8, 8)) return false;
                rest = header.readUnsignedLongToLong() - 16;
            }
        }
        return false;
    }
}

// Stand-in for media3's HEIC sniffer. The first box must be ftyp with major brand heic, and with
// sniffMotionPhoto set a top-level mpvd box must follow. It only peeks.
package a;

import H0.l_2;

import f0.t_2;

public final class a_2 {
    public static boolean Z(l_2 input, boolean sniffMotionPhoto) {
        t_2 header = new t_2(16);
        if (!input.peek(header.a_3, 0, 12)) return false;
        long boxSize = header.B();
        if (header.m() != 0x66747970 || header.m() != 0x68656963) return false;
        if (!sniffMotionPhoto) return true;
        long rest = boxSize - 12;
        while (input.skipPeek(rest) && input.peek(header.a_3, 0, 8)) {
            header.M(0);
            boxSize = header.B();
            if (header.m() == 0x6d707664) return true;
            rest = boxSize - 8;
            if (boxSize == 1) {
                if (!input.peek(header.a_3, 8, 8)) return false;
                rest = header.F() - 16;
            }
        }
        return false;
    }
}

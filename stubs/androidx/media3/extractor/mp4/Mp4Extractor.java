// Plain stand-in for media3's MP4 extractor; it demuxes nothing. It reads one top-level box per
// call: an mdat body goes to video track 0 as one sample, and any other box is passed by a seek.
package androidx.media3.extractor.mp4;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.ParserException;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.TrackOutput;
import androidx.media3.extractor.text.SubtitleParser;

public final class Mp4Extractor implements Extractor {
    private final ParsableByteArray header = new ParsableByteArray(16);
    private ExtractorOutput output;
    private TrackOutput track;

    // No subtitles are parsed and no flags are read.
    public Mp4Extractor(SubtitleParser.Factory subtitleParserFactory, int flags) {
    }

    @Override
    public boolean sniff(ExtractorInput input) {
        // Only the box type at offset 4 is matched; media3 also checks the major and compatible
        // brands.
        header.setPosition(4);
        return input.peek(header.getData(), 0, 8) && header.readInt() == 0x66747970;
    }

    @Override
    public void init(ExtractorOutput output) {
        this.output = output;
    }

    @Override
    public int read(ExtractorInput input, PositionHolder seekPosition) throws ParserException {
        if (!input.readFully(header.getData(), 0, 8, true)) {
            output.endTracks();
            output.seekMap(new SeekMap.Unseekable(C.TIME_UNSET));
            return RESULT_END_OF_INPUT;
        }
        header.setPosition(0);
        long boxSize = header.readUnsignedInt();
        int boxType = header.readInt();
        int headerSize = 8;
        if (boxSize == 1) {
            input.readFully(header.getData(), 8, 8);
            boxSize = header.readUnsignedLongToLong();
            headerSize = 16;
        }
        if (boxType != 0x6d646174) {
            seekPosition.position = input.getPosition() + boxSize - headerSize;
            return RESULT_SEEK;
        }
        if (track == null) {
            track = output.track(0, C.TRACK_TYPE_VIDEO);
            track.format(new Format.Builder().setContainerMimeType(MimeTypes.normalizeMimeType("video/mp4")).build());
        }
        byte[] sample = new byte[(int) (boxSize - headerSize)];
        input.readFully(sample, 0, sample.length);
        track.sample(sample);
        return RESULT_CONTINUE;
    }

    // Every read starts at a box, so the next read restarts from the input handed in at position.
    @Override
    public void seek(long position, long timeUs) {
    }

    @Override
    public void release() {
    }
}

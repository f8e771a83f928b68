// Stand-in for media3's single-sample extractor: image track 1024 takes the whole input.
package androidx.media3.extractor;

import androidx.media3.common.C;
import androidx.media3.common.Format;

import java.io.IOException;

public class SingleSampleExtractor implements Extractor {
    private final String mimeType;
    private TrackOutput track;
    private boolean sampleRead;

    public SingleSampleExtractor(int fileSignature, int fileSignatureLength, String mimeType) {
        this.mimeType = mimeType;
    }

    // Built without a file signature (-1), it takes any input.
    @Override
    public boolean sniff(ExtractorInput input) {
        // Ignores the signature; media3 peeks and compares it.
        return true;
    }

    @Override
    public void init(ExtractorOutput output) {
        track = output.track(1024, C.TRACK_TYPE_IMAGE);
        track.format(new Format.Builder().setContainerMimeType(mimeType).build());
        output.endTracks();
        output.seekMap(new SeekMap.Unseekable(C.TIME_UNSET));
    }

    @Override
    public int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
        if (sampleRead) return RESULT_END_OF_INPUT;
        // Takes all remaining bytes in one read; media3 streams the sample in chunks.
        byte[] sample = new byte[(int) (input.getLength() - input.getPosition())];
        input.readFully(sample, 0, sample.length);
        track.sample(sample);
        sampleRead = true;
        return RESULT_CONTINUE;
    }

    @Override
    public void seek(long position, long timeUs) {
        sampleRead = false;
    }

    @Override
    public void release() {
    }
}

// Stand-in for media3's offset output: it moves the seek map's start by startOffset.
package androidx.media3.extractor;

public class StartOffsetExtractorOutput implements ExtractorOutput {
    private final long startOffset;
    private final ExtractorOutput output;

    public StartOffsetExtractorOutput(long startOffset, ExtractorOutput output) {
        this.startOffset = startOffset;
        this.output = output;
    }

    @Override
    public TrackOutput track(int id, int type) {
        return output.track(id, type);
    }

    @Override
    public void endTracks() {
        output.endTracks();
    }

    @Override
    public void seekMap(SeekMap.Unseekable seekMap) {
        // media3 wraps the map instead, shifting each seek point by startOffset.
        output.seekMap(new SeekMap.Unseekable(seekMap.durationUs, seekMap.startPosition + startOffset));
    }
}

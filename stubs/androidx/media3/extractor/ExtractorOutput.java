// Stand-in for media3's extractor output.
package androidx.media3.extractor;

public interface ExtractorOutput {
    TrackOutput track(int id, int type);

    void endTracks();

    void seekMap(SeekMap.Unseekable seekMap);
}

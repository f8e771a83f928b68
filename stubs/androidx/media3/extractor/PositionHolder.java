// Stand-in for media3's position holder: where a read that returns RESULT_SEEK goes on.
package androidx.media3.extractor;

public class PositionHolder {
    public long position;
}

// Stand-in for media3's seek map that can't seek: playback starts at startPosition.
package androidx.media3.extractor;

public interface SeekMap {
    final class Unseekable implements SeekMap {
        public final long durationUs;
        public final long startPosition;

        public Unseekable(long durationUs) {
            this(durationUs, 0);
        }

        public Unseekable(long durationUs, long startPosition) {
            this.durationUs = durationUs;
            this.startPosition = startPosition;
        }
    }
}

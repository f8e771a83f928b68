// Stand-in for media3's seek map that can't seek: playback starts at startPosition.
package H0;

public class t_2 {
    public final long durationUs;
    public final long startPosition;

    public t_2(long durationUs) {
        this(durationUs, 0);
    }

    public t_2(long durationUs, long startPosition) {
        this.durationUs = durationUs;
        this.startPosition = startPosition;
    }
}

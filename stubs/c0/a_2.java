// Stand-in for media3's extractor helper that hands a format to a track.
package c0;

import H0.K_2;

public final class a_2 {
    public static void p(q format, K_2 track) {
        track.format(format);
    }
}

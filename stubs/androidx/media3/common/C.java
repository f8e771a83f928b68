// Stand-in for media3's constants.
package androidx.media3.common;

public final class C {
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;
    public static final int TRACK_TYPE_VIDEO = 2;
    public static final int TRACK_TYPE_IMAGE = 4;
}

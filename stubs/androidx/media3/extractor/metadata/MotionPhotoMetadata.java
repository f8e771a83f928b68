// Stand-in for media3's motion-photo metadata entry.
package androidx.media3.extractor.metadata;

import androidx.media3.common.Metadata;

public final class MotionPhotoMetadata implements Metadata.Entry {
    public final long photoStartPosition;
    public final long photoSize;
    public final long videoStartPosition;
    public final long videoSize;

    /**
     * Drops photoPresentationTimestampUs, which media3 keeps as a public field.
     */
    public MotionPhotoMetadata(long photoStartPosition, long photoSize, long photoPresentationTimestampUs,
                               long videoStartPosition, long videoSize) {
        this.photoStartPosition = photoStartPosition;
        this.photoSize = photoSize;
        this.videoStartPosition = videoStartPosition;
        this.videoSize = videoSize;
    }
}

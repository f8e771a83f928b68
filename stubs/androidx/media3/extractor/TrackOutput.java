// Stand-in for media3's track output.
package androidx.media3.extractor;

import androidx.media3.common.Format;

public interface TrackOutput {
    void format(Format format);

    void sample(byte[] data);
}

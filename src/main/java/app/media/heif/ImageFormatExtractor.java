/*
 * Wraps one of two extractors, chosen by the lowest flag bit, and passes init, read, seek and
 * release straight to it.
 */
package app.media.heif;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.SingleSampleExtractor;

import java.io.EOFException;
import java.io.IOException;

public final class ImageFormatExtractor implements Extractor {
    public final boolean heifEnabled;
    public final Extractor delegate;

    public ImageFormatExtractor(int flags) {
        heifEnabled = (flags & 1) != 0;
        // With the bit set, the input is read as a single image/heif sample. Otherwise
        // HeifExtractor walks the boxes.
        if (heifEnabled) {
            delegate = new SingleSampleExtractor(-1, -1, "image/heif");
        } else {
            delegate = new HeifExtractor();
        }
    }

    @Override
    public void init(ExtractorOutput output) {
        delegate.init(output);
    }

    @Override
    public int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
        return delegate.read(input, seekPosition);
    }

    @Override
    public boolean sniff(ExtractorInput input) throws EOFException {
        // Only sniffing differs from plain forwarding: with the bit set, the delegate's own sniff
        // is not consulted.
        if (heifEnabled) {
            return a.a_2.Z(input, false);
        }
        return delegate.sniff(input);
    }

    @Override
    public void seek(long position, long timeUs) {
        delegate.seek(position, timeUs);
    }

    @Override
    public void release() {
        delegate.release();
    }
}

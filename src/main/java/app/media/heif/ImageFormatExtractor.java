package app.media.heif;

import H0.E_2;
import H0.l_2;
import H0.o_2;
import H0.p_2;
import H0.q;
import H0.s_2;

import java.io.EOFException;
import java.io.IOException;

/**
 * Bit 0 of flags picks the single extractor that receives every call.
 */
public final class ImageFormatExtractor implements o_2 {
    public final boolean heifEnabled;
    public final o_2 delegate;

    public ImageFormatExtractor(int flags) {
        heifEnabled = (flags & 1) != 0;
        if (heifEnabled) {
            delegate = new E_2(-1, -1, "image/heif");
        } else {
            delegate = new HeifExtractor();
        }
    }

    @Override
    public void b(q output) {
        delegate.b(output);
    }

    @Override
    public int c(p_2 input, s_2 seekPosition) throws IOException {
        return delegate.c(input, seekPosition);
    }

    @Override
    public boolean e(p_2 input) throws EOFException {
        // With the bit set, sniffing skips the delegate and calls Z with false instead of the true
        // that HeifExtractor passes.
        if (heifEnabled) {
            return a.a_2.Z((l_2) input, false);
        }
        return delegate.e(input);
    }

    @Override
    public void a(long position, long timeUs) {
        delegate.a(position, timeUs);
    }

    @Override
    public void release() {
        delegate.release();
    }
}

// Stand-in for media3's single-sample extractor: image track 1024 takes the whole input as one
// sample, with the given container MIME type.
package H0;

import java.io.IOException;

public class E_2 implements o_2 {
    private final String mimeType;
    private K_2 track;
    private boolean sampleRead;

    public E_2(int fileSignature, int fileSignatureLength, String mimeType) {
        this.mimeType = mimeType;
    }

    // Built without a file signature (-1), it takes any input.
    @Override
    public boolean e(p_2 input) {
        return true;
    }

    @Override
    public void b(q output) {
        track = output.A(1024, 4);
        c0.q format = new c0.q();
        format.l = mimeType;
        c0.a_2.p(format, track);
        output.i();
        output.F(new t_2(-9223372036854775807L));
    }

    @Override
    public int c(p_2 input, s_2 seekPosition) throws IOException {
        if (sampleRead) return -1;
        byte[] sample = new byte[(int) (input.getLength() - input.getPosition())];
        input.readFully(sample, 0, sample.length);
        track.sample(sample);
        sampleRead = true;
        return 0;
    }

    @Override
    public void a(long position, long timeUs) {
        sampleRead = false;
    }

    @Override
    public void release() {
    }
}

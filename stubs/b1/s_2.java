// Plain stand-in for media3's MP4 extractor; it demuxes nothing. It reads one top-level box per
// call: an mdat body goes to video track 0 as one sample, and any other box is passed by a seek.
package b1;

import H0.K_2;
import H0.o_2;
import H0.p_2;
import H0.q;
import H0.t_2;

import c0.H_2;

public final class s_2 implements o_2 {
    private final f0.t_2 header = new f0.t_2(16);
    private q output;
    private K_2 track;

    // No subtitles are parsed and no flags are read.
    public s_2(e1.k_2 subtitleParserFactory, int flags) {
    }

    @Override
    public boolean e(p_2 input) {
        header.M(4);
        return input.peek(header.a_3, 0, 8) && header.m() == 0x66747970;
    }

    @Override
    public void b(q output) {
        this.output = output;
    }

    @Override
    public int c(p_2 input, H0.s_2 seekPosition) throws H_2 {
        if (!input.d(header.a_3, 0, 8, true)) {
            output.i();
            output.F(new t_2(-9223372036854775807L));
            return -1;
        }
        header.M(0);
        long boxSize = header.B();
        int boxType = header.m();
        int headerSize = 8;
        if (boxSize == 1) {
            input.readFully(header.a_3, 8, 8);
            boxSize = header.F();
            headerSize = 16;
        }
        if (boxType != 0x6d646174) {
            seekPosition.a = input.getPosition() + boxSize - headerSize;
            return 1;
        }
        if (track == null) {
            track = output.A(0, 2);
            c0.q format = new c0.q();
            format.l = c0.G_2.n("video/mp4");
            c0.a_2.p(format, track);
        }
        byte[] sample = new byte[(int) (boxSize - headerSize)];
        input.readFully(sample, 0, sample.length);
        track.sample(sample);
        return 0;
    }

    // Every read starts at a box, so the next read restarts from the input handed in at position.
    @Override
    public void a(long position, long timeUs) {
    }

    @Override
    public void release() {
    }
}

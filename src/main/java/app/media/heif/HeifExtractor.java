package app.media.heif;

import H0.H_2;
import H0.K_2;
import H0.l_2;
import H0.o_2;
import H0.p_2;
import H0.q;

import b1.s_2;

import c0.E_2;
import c0.F_2;
import c0.G_2;

import e1.k_2;

import f0.t_2;

import java.util.Objects;

// Skips top-level boxes until the 'mpvd' box, publishes its position as image metadata,
// then reads the box contents through the delegate with shifted input and output offsets.
public final class HeifExtractor implements o_2 {
    /**
     * Sixteen bytes hold the 8-byte box header plus the optional 8-byte extended size read into
     * offset 8.
     */
    public final t_2 scratch = new t_2(16);
    public long metaOffset = -1;
    public int state = 0;
    public long boxSize;
    public int boxType;
    public int bytesRead;
    public H_2 reader;
    public p_2 input;
    public s_2 delegate;
    public q upstream;

    @Override
    public void b(q output) {
        this.upstream = output;
    }

    @Override
    public int c(p_2 input, H0.s_2 seekPosition) throws c0.H_2 {
        while (true) {
            switch (state) {
                case 0:
                    if (bytesRead == 0) {
                        // If no header can be read, the output is ended and state 4 makes every
                        // later call return -1.
                        if (!input.d(scratch.a_3, 0, 8, true)) {
                            upstream.i();
                            upstream.F(new H0.t_2(-9223372036854775807L));
                            state = 4;
                            return -1;
                        }
                        bytesRead = 8;
                        scratch.M(0);
                        boxSize = scratch.B();
                        boxType = scratch.m();
                    }
                    // A size of 1 means a 64-bit extended size follows the header.
                    if (boxSize == 1) {
                        input.readFully(scratch.a_3, 8, 8);
                        // bytesRead counts header bytes, so boxSize - bytesRead is the body
                        // length: a 100-byte box with a 16-byte header leaves 84.
                        bytesRead += 8;
                        boxSize = scratch.F();
                    }
                    if (boxType == 1836086884) {
                        // metaOffset is the first body byte. The delegate's reads and its
                        // requested seek positions are taken relative to it.
                        long metaOffset = input.getPosition();
                        this.metaOffset = metaOffset;
                        long metaSize = boxSize - bytesRead;
                        // metaOffset - bytesRead is the box start: body at 40 after an 8-byte
                        // header puts the box at 32.
                        Q0.b_2 entryInfo = new Q0.b_2(0L, metaOffset - bytesRead, -9223372036854775807L, metaOffset, metaSize);
                        K_2 metaExtractorOutput = upstream.A(1024, 4);
                        c0.q metaFormat = new c0.q();
                        metaFormat.l = G_2.n("image/heic");
                        metaFormat.k = new F_2(new E_2[]{entryInfo});
                        c0.a_2.p(metaFormat, metaExtractorOutput);
                        // The body is not skipped here, so the delegate reads it from its first
                        // byte.
                        state = 2;
                        continue;
                    }
                    state = 1;
                    continue;
                case 1:
                    // Skips the rest of this box. Resetting bytesRead makes state 0 read the next
                    // header.
                    input.m((int) (boxSize - bytesRead));
                    bytesRead = 0;
                    state = 0;
                    continue;
                case 2:
                    // Created once and reused until a reset to position 0 or release drops it.
                    if (delegate == null) {
                        delegate = new s_2(k_2.j, 8);
                    }
                    s_2 delegate = this.delegate;
                    reader = new H_2(input, metaOffset);
                    // A rejected body ends the output the same way as reaching end of input.
                    if (delegate.e(reader)) {
                        s_2 delegate2 = this.delegate;
                        delegate2.b(new H_2(metaOffset, Objects.requireNonNull(upstream), 1));
                        state = 3;
                        continue;
                    } else {
                        upstream.i();
                        upstream.F(new H0.t_2(-9223372036854775807L));
                        state = 4;
                        return -1;
                    }
                case 3:
                    // The reader wraps one input object, so a new input needs a new reader.
                    if (reader == null || input != this.input) {
                        this.input = input;
                        reader = new H_2(input, metaOffset);
                    }
                    int result = this.delegate.c(reader, seekPosition);
                    // The delegate's seek target is relative to the body, and adding metaOffset
                    // makes it a file position.
                    if (result == 1) {
                        seekPosition.a += metaOffset;
                    }
                    return result;
                case 4:
                    return -1;
                default:
                    throw new IllegalStateException();
            }
        }
    }

    @Override
    public boolean e(p_2 input) {
        return a.a_2.Z((l_2) input, true);
    }

    @Override
    public void a(long position, long timeUs) {
        // A seek to 0 restarts the box scan and drops the delegate, so state 2 builds a new one.
        if (position == 0) {
            state = 0;
            bytesRead = 0;
            metaOffset = -1;
            if (delegate != null) {
                delegate = null;
                return;
            }
        } else if (state == 3) {
            delegate.a(position, timeUs);
        }
    }

    @Override
    public void release() {
        if (delegate != null) {
            delegate = null;
        }
    }
}

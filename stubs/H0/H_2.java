// Stand-in for media3's offset wrappers. new H_2(input, offset) is an input whose positions count
// from offset. new H_2(offset, output, 1) is an output that moves the seek map's start by offset.
package H0;

public class H_2 implements p_2, q {
    private final long offset;
    private final p_2 input;
    private final q output;

    public H_2(p_2 input, long offset) {
        this.input = input;
        this.offset = offset;
        this.output = null;
    }

    public H_2(long offset, q output, int kind) {
        this.input = null;
        this.offset = offset;
        this.output = output;
    }

    @Override
    public boolean d(byte[] target, int offset, int length, boolean allowEndOfInput) throws c0.H_2 {
        return input.d(target, offset, length, allowEndOfInput);
    }

    @Override
    public void readFully(byte[] target, int offset, int length) throws c0.H_2 {
        input.readFully(target, offset, length);
    }

    @Override
    public void m(int length) throws c0.H_2 {
        input.m(length);
    }

    @Override
    public long getPosition() {
        return input.getPosition() - offset;
    }

    @Override
    public long getLength() {
        return input.getLength() - offset;
    }

    @Override
    public boolean peek(byte[] target, int offset, int length) {
        return input.peek(target, offset, length);
    }

    @Override
    public boolean skipPeek(long length) {
        return input.skipPeek(length);
    }

    @Override
    public K_2 A(int id, int type) {
        return output.A(id, type);
    }

    @Override
    public void i() {
        output.i();
    }

    @Override
    public void F(t_2 seekMap) {
        output.F(new t_2(seekMap.durationUs, seekMap.startPosition + offset));
    }
}

// Stand-in for the input that a player hands in: the bytes of a file, read from a given position.
package H0;

import c0.H_2;

public class l_2 implements p_2 {
    private final byte[] data;
    private int position;
    private int peekPosition;

    public l_2(byte[] data, long position) {
        this.data = data;
        this.position = (int) position;
        this.peekPosition = this.position;
    }

    @Override
    public boolean d(byte[] target, int offset, int length, boolean allowEndOfInput) throws H_2 {
        if (allowEndOfInput && position == data.length) return false;
        if (data.length - position < length) throw new H_2("End of input at " + position);
        System.arraycopy(data, position, target, offset, length);
        position += length;
        peekPosition = position;
        return true;
    }

    @Override
    public void readFully(byte[] target, int offset, int length) throws H_2 {
        d(target, offset, length, false);
    }

    @Override
    public void m(int length) throws H_2 {
        if (length < 0 || data.length - position < length) throw new H_2("Cannot skip " + length);
        position += length;
        peekPosition = position;
    }

    @Override
    public long getPosition() {
        return position;
    }

    @Override
    public long getLength() {
        return data.length;
    }

    @Override
    public boolean peek(byte[] target, int offset, int length) {
        if (data.length - peekPosition < length) return false;
        System.arraycopy(data, peekPosition, target, offset, length);
        peekPosition += length;
        return true;
    }

    @Override
    public boolean skipPeek(long length) {
        if (length < 0 || data.length - peekPosition < length) return false;
        peekPosition += (int) length;
        return true;
    }
}

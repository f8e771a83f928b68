// Stand-in for the input that a player hands in: the bytes of a file, read from a given position.
package androidx.media3.extractor;

import androidx.media3.common.ParserException;

public class DefaultExtractorInput implements ExtractorInput {
    private final byte[] data;
    private int position;
    private int peekPosition;

    public DefaultExtractorInput(byte[] data, long position) {
        this.data = data;
        this.position = (int) position;
        this.peekPosition = this.position;
    }

    @Override
    public boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws ParserException {
        if (allowEndOfInput && position == data.length) return false;
        if (data.length - position < length) throw new ParserException("End of input");
        System.arraycopy(data, position, target, offset, length);
        position += length;
        peekPosition = position;
        return true;
    }

    @Override
    public void skipFully(int length) throws ParserException {
        if (length < 0 || data.length - position < length) throw new ParserException("Cannot skip");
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

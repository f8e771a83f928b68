// Stand-in for media3's offset input: an input whose positions count from startOffset.
package androidx.media3.extractor;

import androidx.media3.common.ParserException;

public class StartOffsetExtractorInput implements ExtractorInput {
    private final ExtractorInput input;
    private final long startOffset;

    /**
     * Lacks media3's check that the input's position is at least startOffset.
     */
    public StartOffsetExtractorInput(ExtractorInput input, long startOffset) {
        this.input = input;
        this.startOffset = startOffset;
    }

    @Override
    public boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws ParserException {
        return input.readFully(target, offset, length, allowEndOfInput);
    }

    @Override
    public void skipFully(int length) throws ParserException {
        input.skipFully(length);
    }

    @Override
    public long getPosition() {
        return input.getPosition() - startOffset;
    }

    @Override
    public long getLength() {
        return input.getLength() - startOffset;
    }

    @Override
    public boolean peek(byte[] target, int offset, int length) {
        return input.peek(target, offset, length);
    }

    @Override
    public boolean skipPeek(long length) {
        return input.skipPeek(length);
    }
}

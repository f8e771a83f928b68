// Stand-in for media3's extractor input. Reads and skips move the position and put the peek
// position back at it. Peeks move only the peek position.
package androidx.media3.extractor;

import androidx.media3.common.ParserException;

public interface ExtractorInput {
    // Returns false when allowEndOfInput is set and the input has already ended.
    boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws ParserException;

    default void readFully(byte[] target, int offset, int length) throws ParserException {
        readFully(target, offset, length, false);
    }

    void skipFully(int length) throws ParserException;

    long getPosition();

    long getLength();

    // Both return false, and move nothing, when fewer than length bytes remain.
    boolean peek(byte[] target, int offset, int length);

    boolean skipPeek(long length);
}

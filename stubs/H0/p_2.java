// Stand-in for media3's extractor input. Reads and skips move the position and put the peek
// position back at it. Peeks move only the peek position.
package H0;

import c0.H_2;

public interface p_2 {
    // Returns false when allowEndOfInput is set and the input has already ended.
    boolean d(byte[] target, int offset, int length, boolean allowEndOfInput) throws H_2;

    void readFully(byte[] target, int offset, int length) throws H_2;

    void m(int length) throws H_2;

    long getPosition();

    long getLength();

    // Both return false, and move nothing, when fewer than length bytes remain.
    boolean peek(byte[] target, int offset, int length);

    boolean skipPeek(long length);
}

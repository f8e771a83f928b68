// Stand-in for media3's extractor interface.
package H0;

import java.io.EOFException;
import java.io.IOException;

public interface o_2 {
    // Seeks: the next read gets an input at position.
    void a(long position, long timeUs);

    void b(q output);

    // Returns 0 to go on, 1 to go on from an input at seekPosition.a, and -1 at the end.
    int c(p_2 input, s_2 seekPosition) throws IOException;

    // Sniffs: true when this extractor can read the input.
    boolean e(p_2 input) throws EOFException;

    void release();
}

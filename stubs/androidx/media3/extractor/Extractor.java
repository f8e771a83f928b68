// Stand-in for media3's extractor interface.
package androidx.media3.extractor;

import java.io.EOFException;
import java.io.IOException;

public interface Extractor {
    int RESULT_CONTINUE = 0;
    int RESULT_SEEK = 1;
    int RESULT_END_OF_INPUT = -1;

    void seek(long position, long timeUs);

    void init(ExtractorOutput output);

    int read(ExtractorInput input, PositionHolder seekPosition) throws IOException;

    /**
     * Here sniff declares EOFException; media3's declares IOException.
     */
    boolean sniff(ExtractorInput input) throws EOFException;

    void release();
}

// Stand-in for media3's parser exception.
package c0;

import java.io.IOException;

public class H_2 extends IOException {
    public H_2(String message) {
        super(message);
    }
}

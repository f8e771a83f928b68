// Stand-in for media3's parsable byte array: big-endian reads at a position in a_3.
package f0;

import java.nio.ByteBuffer;

public class t_2 {
    public final byte[] a_3;
    private int position;

    public t_2(int size) {
        a_3 = new byte[size];
    }

    public void M(int position) {
        this.position = position;
    }

    public long B() {
        return m() & 0xFFFFFFFFL;
    }

    public int m() {
        int value = ByteBuffer.wrap(a_3).getInt(position);
        position += 4;
        return value;
    }

    public long F() {
        long value = ByteBuffer.wrap(a_3).getLong(position);
        position += 8;
        return value;
    }
}

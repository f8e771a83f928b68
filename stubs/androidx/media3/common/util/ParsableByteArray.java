// Stand-in for media3's parsable byte array: big-endian reads at a position in its data.
package androidx.media3.common.util;

import java.nio.ByteBuffer;

public class ParsableByteArray {
    private final byte[] data;
    private int position;

    public ParsableByteArray(int size) {
        data = new byte[size];
    }

    public byte[] getData() {
        return data;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public long readUnsignedInt() {
        return readInt() & 0xFFFFFFFFL;
    }

    public int readInt() {
        int value = ByteBuffer.wrap(data).getInt(position);
        position += 4;
        return value;
    }

    public long readUnsignedLongToLong() {
        long value = ByteBuffer.wrap(data).getLong(position);
        position += 8;
        return value;
    }
}

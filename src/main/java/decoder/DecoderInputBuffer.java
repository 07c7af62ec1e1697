package decoder;

import java.nio.ByteBuffer;

/**
 * Holds one sample read from a stream: its bytes, its time and its flags.
 */
public class DecoderInputBuffer {
    public ByteBuffer data;
    public long timeUs;
    public int flags;

    public void setFlags(int flags) {
        this.flags = flags;
    }

    /**
     * Makes data able to take length more bytes, keeping what it already holds.
     */
    public void ensureSpace(int length) {
        if (data == null) {
            data = ByteBuffer.allocate(length);
        } else if (data.remaining() < length) {
            // Capacity covers the bytes already written plus length. Position 3 and length 5 give
            // 8.
            ByteBuffer larger = ByteBuffer.allocate(data.position() + length);
            // Flip limits the copy to the written bytes, and larger is left positioned after them.
            data.flip();
            larger.put(data);
            data = larger;
        }
    }
}

package buffer;

import chunk.Chunk;

import java.util.Arrays;

/**
 * Copies chunks through one scratch buffer, which grows when a chunk does not fit.
 */
public final class BufferPool {
    private byte[] scratch;

    public BufferPool(int initialSize) {
        scratch = new byte[initialSize];
    }

    public byte[] toBytes(Chunk chunk) {
        int length = chunk.data.length;
        // Scratch grows to exactly the chunk's length and never shrinks.
        if (scratch.length < length) {
            scratch = new byte[length];
        }
        System.arraycopy(chunk.data, 0, scratch, 0, length);
        // A fresh copy is returned, because the next call overwrites scratch.
        return Arrays.copyOf(scratch, length);
    }
}

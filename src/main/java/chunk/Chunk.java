/*
 * Wraps one sample's byte array, stored as given without copying.
 */
package chunk;

/**
 * One sample's bytes.
 */
public final class Chunk {
    public final byte[] data;

    public Chunk(byte[] data) {
        this.data = data;
    }
}

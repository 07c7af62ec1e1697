package track;

import chunk.Chunk;

/**
 * A track's samples: chunks[i] holds the bytes of the sample at timestampsUs[i].
 */
public final class Track {
    /**
     * Both arrays are kept as given and must be the same length so indices pair up. Times ascend.
     */
    public final long[] timestampsUs;
    public final Chunk[] chunks;

    public Track(long[] timestampsUs, Chunk[] chunks) {
        this.timestampsUs = timestampsUs;
        this.chunks = chunks;
    }
}

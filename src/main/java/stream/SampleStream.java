package stream;

import decoder.DecoderInputBuffer;

import holder.SampleBuffer;

/**
 * A stream of samples that a player reads one by one.
 */
public interface SampleStream {
    void maybeThrowError();

    boolean isReady();

    /**
     * Reads the format or the next sample. Returns -5 when the format was read into formatHolder,
     * -4 when buffer was filled or flagged, and -3 when nothing could be read yet.
     */
    int readData(SampleBuffer formatHolder, DecoderInputBuffer buffer, int readFlags);

    /**
     * Skips to the first sample at or after positionUs and returns how many samples were skipped.
     */
    int skipData(long positionUs);
}

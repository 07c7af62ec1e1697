package app.stream.sample;

import util.SearchUtil;

import stream.SampleStream;

import media.Allocator;

import holder.SampleBuffer;

import track.Track;

import decoder.DecoderInputBuffer;

import buffer.BufferPool;

public final class SampleQueueReader implements SampleStream {
    public final BufferPool scratchPool;
    public final Allocator allocator;

    public Track track;
    public long pendingSeekUs;
    public boolean formatSent;
    public boolean appendable;
    public long[] timestampsUs;
    public int currentIndex;

    public SampleQueueReader(Track track, Allocator allocator, boolean appendable) {
        this.allocator = allocator;
        this.track = track;
        scratchPool = new BufferPool(27);
        // -9223372036854775807L, which is Long.MIN_VALUE + 1, marks "no time" throughout this
        // class. Starting with it means no seek is pending.
        pendingSeekUs = -9223372036854775807L;
        timestampsUs = track.timestampsUs;
        // currentIndex is still 0 here, so setTrack finds no previous timestamp and, with no
        // pending seek, keeps index 0.
        setTrack(track, appendable);
    }
    /**
     * Sets the current track.
     *
     * @param track The new current track.
     * @param appendable Whether further samples may follow the track's last one.
     */
    public final void setTrack(Track track, boolean appendable) {
        // This must be read from the old timestamps before this.timestampsUs is replaced below.
        long previousTimestampUs =
                currentIndex == 0
                        ? -9223372036854775807L
                        : timestampsUs[currentIndex - 1];
        this.appendable = appendable;
        this.track = track;
        timestampsUs = track.timestampsUs;
        if (pendingSeekUs != -9223372036854775807L) {
            // There is a pending seek, so resolve it against the new timestamps.
            currentIndex = SearchUtil.binarySearch(timestampsUs, pendingSeekUs, true);
            // Keep the seek pending while it lies past the last sample and more samples may follow,
            // otherwise clear it.
            pendingSeekUs =
                    appendable && currentIndex == timestampsUs.length ? pendingSeekUs : -9223372036854775807L;
        } else if (previousTimestampUs != -9223372036854775807L) {
            // There is no pending seek so attempt to find the sample index for the previous timestamp.
            currentIndex = SearchUtil.binarySearch(timestampsUs, previousTimestampUs, false);
        }
    }

    @Override
    public final void maybeThrowError() {}

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final int readData(
            SampleBuffer formatHolder, DecoderInputBuffer buffer, int readFlags) {
        // The index is captured first so that a read without peek still returns the sample at the
        // old position.
        int index = currentIndex;
        boolean outOfBounds = index == timestampsUs.length;
        if (outOfBounds && !appendable) {
            buffer.setFlags(4);
            return -4;
        } else if ((readFlags & 2) == 0 && formatSent) {
            if (outOfBounds) {
                return -3;
            }
            boolean peek = (readFlags & 1) != 0;
            if (!peek) {
                currentIndex++;
            }

            if ((readFlags & 4) == 0) {
                byte[] data = scratchPool.toBytes(track.chunks[index]);
                buffer.ensureSpace(data.length);
                buffer.data.put(data);
            }
            buffer.timeUs = timestampsUs[index];
            buffer.setFlags(1);
            return -4;
        } else {
            // The first read without bit 2 hands over the allocator as the format and sets
            // formatSent. Reads after that return samples.
            formatHolder.format = allocator;
            formatSent = true;
            return -5;
        }
    }
    @Override
    public final int skipData(long positionUs) {
        // Math.max keeps the position from moving backwards, so the returned count is never
        // negative.
        int newIndex = Math.max(currentIndex, SearchUtil.binarySearch(timestampsUs, positionUs, true));
        int skipCount = newIndex - currentIndex;
        currentIndex = newIndex;
        return skipCount;
    }
}

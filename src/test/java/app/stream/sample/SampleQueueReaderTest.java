/*
 * Checks SampleQueueReader against small tracks whose sample bytes spell "s" plus the time, so
 * every read can be matched to its sample. Each read gets a fresh DecoderInputBuffer, while one
 * SampleBuffer collects the format across reads. The tests cover the order format, samples, end of
 * stream; reads that stall while more samples may follow; forward-only skipping; and swapping in a
 * longer track with setTrack, including a seek beyond the old end.
 */
package app.stream.sample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import chunk.Chunk;

import decoder.DecoderInputBuffer;

import holder.SampleBuffer;

import media.Allocator;

import track.Track;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class SampleQueueReaderTest {
    private final SampleBuffer holder = new SampleBuffer();
    private DecoderInputBuffer buffer;

    private static Track track(long... timestampsUs) {
        Chunk[] chunks = new Chunk[timestampsUs.length];
        for (int i = 0; i < chunks.length; i++) {
            chunks[i] = new Chunk(("s" + timestampsUs[i]).getBytes(StandardCharsets.UTF_8));
        }
        return new Track(timestampsUs, chunks);
    }

    /**
     * A new buffer per read starts with null data, so each check sees only that read's result.
     */
    private int read(SampleQueueReader reader, int readFlags) {
        buffer = new DecoderInputBuffer();
        return reader.readData(holder, buffer, readFlags);
    }

    /** Reads a sample and checks its time and bytes. */
    private void assertSample(SampleQueueReader reader, int readFlags, long timeUs) {
        assertEquals(-4, read(reader, readFlags));
        assertEquals(timeUs, buffer.timeUs);
        assertEquals(1, buffer.flags);
        assertEquals("s" + timeUs,
                new String(buffer.data.array(), 0, buffer.data.position(), StandardCharsets.UTF_8));
    }

    @Test
    public void readsFormatThenSamplesThenEndOfStream() {
        Allocator allocator = new Allocator();
        SampleQueueReader reader = new SampleQueueReader(track(0, 40, 80), allocator, false);
        assertEquals(-5, read(reader, 0));
        assertSame(allocator, holder.format);
        // Read flag 1 leaves the sample unconsumed, so the next read returns time 0 again.
        assertSample(reader, 1, 0);
        assertSample(reader, 0, 0);
        // Flag 4 reads the time but leaves the bytes out.
        assertEquals(-4, read(reader, 4));
        assertEquals(40, buffer.timeUs);
        assertNull(buffer.data);
        holder.format = null;
        // Read flag 2 returns the format again in the middle of the stream.
        assertEquals(-5, read(reader, 2));
        assertSame(allocator, holder.format);
        assertSample(reader, 0, 80);
        assertEquals(-4, read(reader, 0));
        assertEquals(4, buffer.flags);
    }

    @Test
    public void readsNothingPastTheLastSampleWhileMoreMayFollow() {
        SampleQueueReader reader = new SampleQueueReader(track(0), new Allocator(), true);
        read(reader, 0);
        assertSample(reader, 0, 0);
        assertEquals(-3, read(reader, 0));
    }

    @Test
    public void skipDataMovesForwardOnly() {
        SampleQueueReader reader = new SampleQueueReader(track(0, 40, 80, 120), new Allocator(), false);
        read(reader, 0);
        // From the start, times 0 and 40 lie before 41, so two samples are skipped; a later skip
        // to 0 skips none.
        assertEquals(2, reader.skipData(41));
        assertEquals(0, reader.skipData(0));
        assertSample(reader, 0, 80);
    }

    @Test
    public void setTrackGoesOnAfterTheLastSampleRead() {
        SampleQueueReader reader = new SampleQueueReader(track(0, 40), new Allocator(), true);
        read(reader, 0);
        assertSample(reader, 0, 0);
        assertSample(reader, 0, 40);
        // The longer track resumes after time 40, and false makes end of stream follow time 80.
        reader.setTrack(track(0, 40, 80), false);
        assertSample(reader, 0, 80);
        assertEquals(-4, read(reader, 0));
        assertEquals(4, buffer.flags);
    }

    @Test
    public void setTrackKeepsASeekPastTheEndPendingUntilATrackReachesIt() {
        SampleQueueReader reader = new SampleQueueReader(track(0), new Allocator(), true);
        read(reader, 0);
        reader.pendingSeekUs = 100;
        // Time 100 is past this track's end, so the seek stays pending and reads return -3.
        reader.setTrack(track(0, 40), true);
        assertEquals(100, reader.pendingSeekUs);
        assertEquals(-3, read(reader, 0));
        reader.setTrack(track(0, 40, 100, 140), true);
        // Once a track holds time 100, the pending seek is reset and reading resumes there.
        assertEquals(-9223372036854775807L, reader.pendingSeekUs);
        assertSample(reader, 0, 100);
    }
}

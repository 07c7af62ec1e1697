/*
 * Builds a track from the command line, one sample per time whose bytes are the UTF-8 text of that
 * time. It then reads the track through SampleQueueReader as a player would: one read for the
 * format, then one read per sample until a read sets flag 4. For times 0 and 40 it prints a -5
 * format line, sample lines with bytes "0" and "40", and an end-of-stream line.
 */
import app.stream.sample.SampleQueueReader;

import chunk.Chunk;

import decoder.DecoderInputBuffer;

import holder.SampleBuffer;

import media.Allocator;

import track.Track;

import java.nio.charset.StandardCharsets;

/**
 * Reads a track as a player does: the format first, then every sample until end of stream.
 * Each sample's bytes are its time's own text.
 */
public class ReadSamples {
    public static void main(String[] args) {
        if (args.length == 0) {
            System.out.println("usage: java -cp target/classes example/ReadSamples.java TIME...");
            System.out.println("  TIME: a sample's time in microseconds, in ascending order");
            return;
        }
        long[] timestampsUs = new long[args.length];
        Chunk[] chunks = new Chunk[args.length];
        for (int i = 0; i < args.length; i++) {
            timestampsUs[i] = Long.parseLong(args[i]);
            chunks[i] = new Chunk(args[i].getBytes(StandardCharsets.UTF_8));
        }
        // Passing false marks the track as complete, so the loop ends on flag 4 instead of reads
        // returning -3 forever.
        SampleQueueReader reader =
                new SampleQueueReader(new Track(timestampsUs, chunks), new Allocator(), false);
        SampleBuffer holder = new SampleBuffer();
        DecoderInputBuffer buffer = new DecoderInputBuffer();

        int result = reader.readData(holder, buffer, 0);
        System.out.println("result " + result + ": format " + holder.format);
        while (true) {
            // Clearing resets position to 0, so the bytes printed below hold only this sample.
            if (buffer.data != null) {
                buffer.data.clear();
            }
            result = reader.readData(holder, buffer, 0);
            if ((buffer.flags & 4) != 0) {
                System.out.println("result " + result + ": flags " + buffer.flags + ", end of stream");
                return;
            }
            String bytes = new String(
                    buffer.data.array(), 0, buffer.data.position(), StandardCharsets.UTF_8);
            System.out.println("result " + result + ": time " + buffer.timeUs + " us, flags "
                    + buffer.flags + ", bytes \"" + bytes + "\"");
        }
    }
}

package holder;

import media.Allocator;

/**
 * Receives the format that a stream hands over.
 */
public class SampleBuffer {
    /**
     * Overwritten by each read that returns -5. Tests set it to null to see a read set it again.
     */
    public Allocator format;
}

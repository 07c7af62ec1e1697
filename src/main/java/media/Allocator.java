package media;

/**
 * The value that a stream hands over as its format.
 */
public class Allocator {}

package fragment;

/**
 * Thrown for a camera frame in a pixel format that quad detection does not read.
 */
public final class UnsupportedFormatException extends IllegalArgumentException {
    public UnsupportedFormatException(int format, int kind) {
        super("Unsupported frame format " + format);
    }
}

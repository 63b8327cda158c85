package math;

/**
 * Stand-in for an obfuscated helper of the material library: linear interpolation of an int.
 */
public final class MathUtils {
    private MathUtils() {
    }

    public static int lerp(float fraction, int start, int end) {
        return start + Math.round(fraction * (end - start));
    }
}

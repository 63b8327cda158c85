package common;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for an obfuscated helper of the Kotlin library, as the shrunk app names it: a list of
 * the given values.
 */
public final class MathUtils {
    private MathUtils() {
    }

    public static <T> List<T> asList(T[] values) {
        return Arrays.asList(values);
    }
}

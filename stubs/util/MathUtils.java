package util;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Stand-in for the Kotlin runtime's listOf under the shrunk app's invented name.
 */
public final class MathUtils {
    private MathUtils() {
    }

    public static <T> List<T> listOfArray(T[] values) {
        return CollectionsKt.listOf(values);
    }

    public static <T> List<T> listOf(T value) {
        return CollectionsKt.listOf(value);
    }
}

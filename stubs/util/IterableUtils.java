package util;

import java.util.Collection;

/** Stand-in for the Kotlin runtime's collectionSizeOrDefault(10) under the shrunk app's invented name. */
public final class IterableUtils {
    private IterableUtils() {
    }

    public static int collectionSizeOrDefault(Iterable<?> values) {
        return values instanceof Collection ? ((Collection<?>) values).size() : 10;
    }
}

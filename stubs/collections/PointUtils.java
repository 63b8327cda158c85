package collections;

import java.util.Collection;

import kotlin.collections.CollectionsKt;

/**
 * Stand-in for the Kotlin runtime's collection functions under the shrunk app's invented name.
 */
public final class PointUtils {
    private PointUtils() {
    }

    /** toFloatArray */
    public static float[] toFloatArray(Collection<Float> values) {
        return CollectionsKt.toFloatArray(values);
    }

    /** Kotlin's toSet: the distinct values, in order. */
    public static <T> java.util.Set<T> toSet(Collection<T> values) {
        return new java.util.LinkedHashSet<>(values);
    }

    /** Kotlin's first: the first value; an empty list throws. */
    public static <T> T first(java.util.List<T> values) {
        if (values.isEmpty()) {
            throw new java.util.NoSuchElementException("List is empty.");
        }
        return values.get(0);
    }
}

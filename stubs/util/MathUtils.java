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

    /** Stand-in for the logging library's tree lookup: the logger that the next call uses. */
    public static MathUtils getInstance() {
        return new MathUtils();
    }

    /** Stand-in for the logging library's tag preparation; the stand-in keeps no tag. */
    public void prepare() {
    }
}

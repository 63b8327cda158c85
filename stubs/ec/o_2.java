package ec;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Stand-in for the Kotlin runtime's collection functions under the shrunk app's obfuscated names.
 */
public final class o_2 {
    private o_2() {
    }

    /** take */
    public static List v0(Iterable iterable, int count) {
        return CollectionsKt.take(iterable, count);
    }

    /** Kotlin's firstOrNull: the first value of the list, or null when it is empty. */
    public static Object h0(java.util.List<?> values) {
        return values.isEmpty() ? null : values.get(0);
    }

    /** firstOrNull, under its other obfuscated name. */
    public static Object i0(java.util.List<?> values) {
        return h0(values);
    }

    public static <T> T y0(Object... args) {
        return null;
    }
}

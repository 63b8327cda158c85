package util;

import java.util.Collection;

/** Stand-in for the Kotlin runtime's toFloatArray under the shrunk app's invented name. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static float[] toFloatArray(Collection<? extends Number> values) {
        return ec.o_2.x0(values);
    }
}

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
}

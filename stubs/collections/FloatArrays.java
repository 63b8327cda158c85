package collections;

import java.util.List;

import kotlin.collections.ArraysKt;

/**
 * Stand-in for the Kotlin runtime's FloatArray.take under the shrunk app's invented name.
 */
public final class FloatArrays {
    private FloatArrays() {
    }

    public static List<Float> take(int count, float[] values) {
        return ArraysKt.take(values, count);
    }
}

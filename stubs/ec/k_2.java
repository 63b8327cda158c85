package ec;

/**
 * Stand-in for the Kotlin runtime's array functions under the shrunk app's obfuscated names.
 */
public final class k_2 {
    /** asList */
    public static java.util.List<Float> T(float[] values) {
        java.util.List<Float> list = new java.util.ArrayList<>();
        for (float value : values) {
            list.add(value);
        }
        return list;
    }
}

package k7;

/**
 * Stand-in for a class of an outside library that the shrunk app merged into its own code, under
 * the name the app's code uses: only what that code names, enough to compile; the app's jobs do not
 * run it.
 */
public class v_2 {
    /** Kotlin's createFailure: the failed Result's value. */
    public static Object q(Throwable exception) {
        return new dc.g_2(exception);
    }

    /** Kotlin's throwOnFailure. */
    public static void O(Object result) {
        if (result instanceof dc.g_2) {
            throw new RuntimeException(((dc.g_2) result).exception);
        }
    }
}

package f0;

/**
 * Stand-in for a class of an outside library that the shrunk app merged into its own code, under
 * the name the app's code uses: only what that code names, enough to compile; the app's jobs do not
 * run it.
 */
public class g_2 {
    public g_2(Object... args) {
    }

    public f0.a_2 s0;

    public <T> T z(Object... args) {
        return null;
    }

    public static <T> T v(Object... args) {
        return null;
    }
}

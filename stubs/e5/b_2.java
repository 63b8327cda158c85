package e5;

/**
 * Stand-in for a class of an outside library that the shrunk app merged into its own code, under
 * the name the app's code uses: only what that code names, enough to compile; the app's jobs do not
 * run it.
 */
public class b_2 {
    public b_2(Object... args) {
    }

    public static <T> T c(Object... args) {
        return null;
    }

    public <T> T e(Object... args) {
        return null;
    }

    public <T> T b(Object... args) {
        return null;
    }

    public e5.b_2 c() {
        return this;
    }
}

package d7;

/**
 * Stand-in for a class of an outside library that the shrunk app merged into its own code, under
 * the name the app's code uses: only what that code names, enough to compile; the app's jobs do not
 * run it.
 */
public class a_2 {
    public static int a(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}

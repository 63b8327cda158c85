package androidx.lifecycle;

/**
 * Stand-in for a class of an outside library that the shrunk app merged into its own code, under
 * the name the app's code uses: only what that code names, enough to compile; the app's jobs do not
 * run it.
 */
public class p_2 {
    public static final p_2 DESTROYED = new p_2();
    public static final p_2 STARTED = new p_2();

    public boolean a(p_2 state) {
        return false;
    }
}

package app.fragment;

/**
 * Stand-in for a class of an outside library that the shrunk app merged into its own code, under
 * the name the app's code uses: only what that code names, enough to compile; the app's jobs do not
 * run it.
 */
public class r1_2 {
    public r1_2(Object... args) {
    }

    public <T> T c(Object... args) {
        return null;
    }

    public androidx.lifecycle.w_2 t0;
}

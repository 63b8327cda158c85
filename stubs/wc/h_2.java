package wc;

/**
 * Stand-in for a class of an outside library that the shrunk app merged into its own code, under
 * the name the app's code uses: only what that code names, enough to compile; the app's jobs do not
 * run it.
 */
public class h_2 {
    public static final java.util.concurrent.atomic.AtomicReferenceFieldUpdater<h_2, Object> v0 = null;
    public static final java.util.concurrent.atomic.AtomicIntegerFieldUpdater<h_2> u0 = null;

    public h_2(int mode, gc.e_2 delegate) {
    }

    public void p() {
    }
}

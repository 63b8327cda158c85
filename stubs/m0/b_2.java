package m0;

/**
 * Stand-in for a class of an outside library that the shrunk app merged into its own code, under
 * the name the app's code uses: only what that code names, enough to compile; the app's jobs do not
 * run it.
 */
public class b_2 {
    public b_2(Object... args) {
    }

    public <T> T l(Object... args) {
        return null;
    }

    public java.util.List p(Object... args) {
        return java.util.Collections.emptyList();
    }

    public m0.d_2 Z;

    public <T> T j(Object... args) throws f0.e_2 {
        return null;
    }

    public <T> T r(Object... args) {
        return null;
    }

    public <T> T t(Object... args) {
        return null;
    }
}

package k5;

/**
 * Stand-in for an obfuscated class of the image loader that the shrunk app merged into its own classes:
 * only what the app's code names, enough to compile; nothing in the app runs it.
 */
public class d_2 {
    public static Object a(int size, app.compat.v0_2 factory) {
        return new java.util.ArrayList(size);
    }
}

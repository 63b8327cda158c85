package app.datastore;

/**
 * Stand-in for an obfuscated class of the DataStore library (a file-backed store), as the shrunk app names it: only what the app's code
 * names, enough to compile.
 */
public class l0_2 {
    public static final Object k = new Object();
    public static final java.util.Set<String> j = new java.util.HashSet<>();
    public final Completer g = new Completer();

    public java.io.File d() {
        return null;
    }

    public static class Completer {
        public void g(Object value) {
        }
    }
}

package app.documents.callbacks;

/**
 * Stand-in for an obfuscated class of the navigation library (a deep link query parameter), as the shrunk app names it: only what the app's code
 * names, enough to compile.
 */
public class b0_2 {
    public final java.util.List<Object> b = new java.util.ArrayList<>();
}

package ed;

/**
 * Stand-in for an obfuscated class of a library merged into the app, as the shrunk app names it: only what the app's code
 * names, enough to compile.
 */
public class h_2 {
    public void b() {
    }
}

package z;

/**
 * Stand-in for an obfuscated class of a library merged into the app, as the shrunk app names it: only what the app's code
 * names, enough to compile.
 */
public class v_2 {
    public Object k;
}

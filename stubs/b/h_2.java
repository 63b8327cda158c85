package b;

/**
 * Stand-in for an obfuscated class of a library merged into the app, as the shrunk app names it: only what the app's code
 * names, enough to compile.
 */
public class h_2 {
    public h_2(t2.j_2 owner, int kind, r2.o_2 entry) {
    }
}

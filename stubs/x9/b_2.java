package x9;

/**
 * Stand-in for an obfuscated class of the datatransport runtime that the shrunk app merged into its own classes:
 * only what the app's code names, enough to compile; nothing in the app runs it.
 */
public class b_2 {
    public b_2(k7.n0_2 a, k7.n0_2 b, k7.n0_2 c, k7.n0_2 d, d3.o0_2 e, k7.n_2 f) {
    }
}

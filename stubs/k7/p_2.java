package k7;

/**
 * Stand-in for an obfuscated class of the datatransport runtime that the shrunk app merged into its own classes:
 * only what the app's code names, enough to compile; nothing in the app runs it.
 */
public class p_2 {
    public p_2(n0_2 a, n0_2 b, n0_2 c, n0_2 d, k0_2 e, n0_2 f) {
    }
}

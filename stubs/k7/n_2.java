package k7;

/**
 * Stand-in for an obfuscated class of the datatransport runtime that the shrunk app merged into its own classes:
 * only what the app's code names, enough to compile; nothing in the app runs it.
 */
public class n_2 {
    public n_2(n0_2 a, p_2 b) {
    }
}

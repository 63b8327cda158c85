package k7;

/**
 * Stand-in for an obfuscated class of the datatransport runtime that the shrunk app merged into its own classes:
 * only what the app's code names, enough to compile; nothing in the app runs it.
 */
public class l0_2 {
    public static n0_2 b(Object factory) {
        return new n0_2();
    }
}

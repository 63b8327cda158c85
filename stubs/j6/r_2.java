package j6;

/**
 * Stand-in for an obfuscated class of the datatransport runtime that the shrunk app merged into its own classes:
 * only what the app's code names, enough to compile; nothing in the app runs it.
 */
public class r_2 {
    public r_2(int kind, k7.n0_2 provider) {
    }
}

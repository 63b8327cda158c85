package d3;

/**
 * Stand-in for an obfuscated class of the datatransport runtime that the shrunk app merged into its own classes:
 * only what the app's code names, enough to compile; nothing in the app runs it.
 */
public class o0_2 {
    public o0_2(k7.k_2 instance) {
    }

    public o0_2(v0_2 receiver) {
    }
}

package f7;

/**
 * Stand-in for an obfuscated class of the ads SDK that the shrunk app merged into its own classes:
 * only what the app's code names, enough to compile; nothing in the app runs it.
 */
public class d_2 {
    public d_2(int a, int b, int c, int d) {
    }
}

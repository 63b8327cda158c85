package n9;

/**
 * Stand-in for an obfuscated class of the Firebase SDK that the shrunk app merged into its own classes:
 * only what the app's code names, enough to compile; nothing in the app runs it.
 */
public class r_2 {
    public static r_2 a(Class type) {
        return new r_2();
    }
}

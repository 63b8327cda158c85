package gc;

/**
 * Stand-in for an obfuscated helper class of the shrunk app: only the two calls that
 * PrivacyPolicyBinding's library cases name; nothing in the app runs them.
 */
public final class h_2 {
    private h_2() {
    }

    public static <T> T d(Object... args) {
        return null;
    }

    public static <T> T c(Object... args) {
        return null;
    }
}

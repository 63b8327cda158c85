package o9;

/**
 * Stand-in for an obfuscated helper of the shrunk app: one step of a 31-based hash.
 */
public final class j_2 {
    private j_2() {
    }

    /** (hash + the text's hash) times the factor. */
    public static int d(String text, int hash, int factor) {
        return (hash + text.hashCode()) * factor;
    }
}

package o9;

/**
 * Stand-in for an obfuscated string helper of the shrunk app.
 */
public final class j_2 {
    private j_2() {
    }

    /** (hash + the text's hash) times the factor. */
    public static int d(String text, int hash, int factor) {
        return (hash + text.hashCode()) * factor;
    }

    /** Concatenation. */
    public static String f(String first, String second) {
        return first + second;
    }

    /** A new StringBuilder that starts with the text. */
    public static StringBuilder i(String text) {
        return new StringBuilder(text);
    }

    public static <T> T g(Object... args) {
        return null;
    }

    /** Kotlin string template: the three parts joined. */
    public static String g(String a, String b, String c) {
        return a + b + c;
    }
}

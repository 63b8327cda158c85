package text;

/**
 * Stand-in for the shrunk app's string helpers of its data classes' toString and hashCode.
 */
public final class Strings {
    private Strings() {
    }

    /** Appends the value and the tail, and returns the whole text. */
    public static String appendValue(StringBuilder builder, int value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    /** Appends the value and the tail, and returns the whole text. */
    public static String appendTail(StringBuilder builder, Object value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    /** One step of a 31-based hash: (hash + the text's hash) times the factor. */
    public static int hashWith(String text, int hash, int factor) {
        return (hash + text.hashCode()) * factor;
    }
}

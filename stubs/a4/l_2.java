package a4;

/**
 * Stand-in for an obfuscated helper of the shrunk app: appends a value and a tail, then gives the
 * text.
 */
public final class l_2 {
    private l_2() {
    }

    public static String E(StringBuilder builder, String value, String tail) {
        return builder.append(value).append(tail).toString();
    }
}

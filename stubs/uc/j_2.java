package uc;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * Stand-in for the Kotlin runtime's string functions under the shrunk app's obfuscated names;
 * each hands on to kotlin.text.
 */
public final class j_2 {
    private j_2() {
    }

    /** split */
    public static List<String> m2(CharSequence text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    /** trim */
    public static CharSequence t2(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** startsWith */
    public static boolean n2(String text, String prefix) {
        return text.startsWith(prefix);
    }

    /** contains */
    public static boolean W1(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    /** removePrefix, with the prefix first as the callers pass it. */
    public static String j2(String prefix, String text) {
        return StringsKt.removePrefix(text, prefix);
    }
}

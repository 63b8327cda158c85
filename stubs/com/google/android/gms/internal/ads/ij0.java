package com.google.android.gms.internal.ads;

/**
 * Stand-in for a class of an outside library that the shrunk app merged into its own code, under
 * the name the app's code uses: only what that code names, enough to compile; the app's jobs do not
 * run it.
 */
public class ij0 {
    public ij0(Object... args) {
    }

    public static <T> T c(Object... args) {
        return null;
    }

    public static <T> T s(Object... args) {
        return null;
    }

    /** Kotlin string template: the three parts in a builder. */
    public static StringBuilder s(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    /** Kotlin string template: text and a number. */
    public static String l(String text, int value) {
        return text + value;
    }

    /** Kotlin's null check of a list parameter. */
    public static void w(Object value) {
        java.util.Objects.requireNonNull(value);
    }
}

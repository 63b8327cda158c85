package com.google.android.gms.internal.ads;

/**
 * Stand-in for the shrunk app's obfuscated null-check helper (it works like Kotlin's Intrinsics):
 * only the members that the app's code calls.
 */
public final class gq1 {
    private gq1() {
    }

    /** Null-safe equality. */
    public static boolean a(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /** Throws when a value that must not be null is null; the message names the expression. */
    public static void e(String expression, Object value) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    /** Throws when a non-null parameter is null. */
    public static void f(String name, Object value) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    /** checkNotNull. */
    public static void d(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    /** Throws for a lateinit property read before it was set. */
    public static void u(String name) {
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }
}

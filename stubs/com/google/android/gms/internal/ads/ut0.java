package com.google.android.gms.internal.ads;

/**
 * Stand-in for an obfuscated class of the ads SDK that the shrunk app merged into its own classes:
 * only what the app's code names, enough to compile; nothing in the app runs it.
 */
public class ut0 {
    /** Kotlin's closeFinally: closes the stream, keeping the first failure. */
    public static void e(java.io.Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }

    public static void S0(Object value, Class type) {
        if (value == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
    }
}

package com.google.android.gms.internal.ads;

/**
 * Stand-in for an obfuscated helper class of the shrunk app: e() is Kotlin's closeFinally, S0 the
 * ads SDK's check that a builder's part is set.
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

    /** Fills a native ad view with its ad; the stand-in has no ad, so the view stays empty. */
    public static void p(Object adView, Object nativeAd) {
    }

    public static <T> T n(Object... args) {
        return null;
    }

    /** OkHttp's permitsRequestBody: GET and HEAD take none. */
    public static boolean n(String method) {
        return !(method.equals("GET") || method.equals("HEAD"));
    }
}

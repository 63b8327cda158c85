package com.google.android.gms.internal.play_billing;

/**
 * Stand-in for a class of an outside library that the shrunk app merged into its own code, under
 * the name the app's code uses: only what that code names, enough to compile; the app's jobs do not
 * run it.
 */
public interface g1_2 {
    Object b();

    void a(Object message);

    void h(Object message, byte[] buffer, int position, int limit, com.google.android.gms.internal.ads.v8_2 registers);
}

package com.google.android.gms.internal.play_billing;

/**
 * Stand-in for a class of an outside library that the shrunk app merged into its own code, under
 * the name the app's code uses: only what that code names, enough to compile; the app's jobs do not
 * run it.
 */
public abstract class z0_2 implements g1_2 {
    public abstract int A(Object message, byte[] buffer, int position, int limit, int endGroup, com.google.android.gms.internal.ads.v8_2 registers);
}

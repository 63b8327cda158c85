package com.google.android.gms.internal.ads;

/**
 * Stand-in for an obfuscated class of the ads SDK that the shrunk app merged into its own classes:
 * only what the app's code names, enough to compile; nothing in the app runs it.
 */
public class ty {
    public ty(yy a, g10 b, l90 c, v50 d, um e, k70 f, w30 g, bm0 h, is0 i, sr0 j) {
    }
}

package com.google.android.gms.internal.ads;

/**
 * Stand-in for an obfuscated class of the ads SDK that the shrunk app merged into its own classes:
 * only what the app's code names, enough to compile; nothing in the app runs it.
 */
public class um {
    public static px p(android.content.Context context, a4.c_2 settings, Object a, f7.d_2 size, cb_2 helper, le options, Object b, tu state, fj0 extra, Object c, Object d, ot0 callback, String e, boolean f, boolean g) {
        return new px();
    }
}

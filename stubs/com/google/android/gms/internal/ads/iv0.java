package com.google.android.gms.internal.ads;

/**
 * Stand-in for an obfuscated class of the ads SDK that the shrunk app merged into its own classes:
 * only what the app's code names, enough to compile; nothing in the app runs it.
 */
public class iv0 {
}

package com.revenuecat.purchases.amazon;

/**
 * Stand-in for a class of an outside library that the shrunk app merged into its own code, under
 * the name the app's code uses: only what that code names, enough to compile; the app's jobs do not
 * run it.
 */
public class AmazonBilling {
    public AmazonBilling(Object... args) {
    }

    public static <T> T a(Object... args) {
        return null;
    }

    public static <T> T b(Object... args) {
        return null;
    }
}

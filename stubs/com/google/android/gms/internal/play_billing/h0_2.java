package com.google.android.gms.internal.play_billing;

/**
 * Stand-in for a class of an outside library that the shrunk app merged into its own code, under
 * the name the app's code uses: only what that code names, enough to compile; the app's jobs do not
 * run it.
 */
public class h0_2 extends java.io.IOException {
    public h0_2(String message) {
        super(message);
    }

    public static h0_2 a() {
        return new h0_2("Protocol message had invalid UTF-8.");
    }

    public static h0_2 b() {
        return new h0_2("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
    }

    public static h0_2 c() {
        return new h0_2("Failed to parse the message.");
    }

    public static h0_2 d() {
        return new h0_2("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
    }
}

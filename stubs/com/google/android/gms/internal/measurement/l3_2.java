package com.google.android.gms.internal.measurement;

/**
 * Stand-in for an obfuscated pair class of the shrunk app: Y is the first value, Z the second.
 */
public final class l3_2 {
    public final Object Y;
    public final Object Z;

    public l3_2(Object first, Object second) {
        this.Y = first;
        this.Z = second;
    }
}

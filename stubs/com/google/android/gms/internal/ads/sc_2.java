package com.google.android.gms.internal.ads;

/**
 * Stand-in for the SDK's obfuscated binder proxy base: the remote binder (Y) and its interface descriptor (Z).
 */
public class sc_2 implements android.os.IInterface {
    public final android.os.IBinder Y;
    public final String Z;

    public sc_2(android.os.IBinder remote, String descriptor, int flags) {
        this.Y = remote;
        this.Z = descriptor;
    }

    @Override
    public android.os.IBinder asBinder() {
        return Y;
    }
}

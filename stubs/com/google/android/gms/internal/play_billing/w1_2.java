package com.google.android.gms.internal.play_billing;

/**
 * Stand-in for the billing library's obfuscated binder stub: a Binder that answers for its interface descriptor.
 */
public class w1_2 extends android.os.Binder implements android.os.IInterface {
    public w1_2(String descriptor, int kind) {
        attachInterface(this, descriptor);
    }

    @Override
    public android.os.IBinder asBinder() {
        return this;
    }
}

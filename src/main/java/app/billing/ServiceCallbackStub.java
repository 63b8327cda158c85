/*
 * Keeps a weak listener reference and a ResultReceiver, and passes a fixed callback interface
 * descriptor string and 1 to its w1_2 parent.
 */
package app.billing;

import android.os.ResultReceiver;

import com.google.android.gms.internal.play_billing.w1_2;

import java.lang.ref.WeakReference;

public final class ServiceCallbackStub extends w1_2 {
    public final ResultReceiver receiver;
    public final WeakReference listenerRef;

    public ServiceCallbackStub(WeakReference listenerRef, ResultReceiver receiver) {
        super("com.android.vending.billing.IInAppBillingServiceCallback", 1);

        this.listenerRef = listenerRef;
        this.receiver = receiver;
    }
}

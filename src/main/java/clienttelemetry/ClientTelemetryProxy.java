/*
 * Passes a remote binder, its interface descriptor and a flag value straight to the superclass
 * constructor.
 */
package clienttelemetry;

import android.os.IBinder;

import com.google.android.gms.internal.ads.sc_2;

public final class ClientTelemetryProxy extends sc_2 {
    public ClientTelemetryProxy(IBinder remote, String descriptor, int flags) {
        super(remote, descriptor, flags);
    }
}

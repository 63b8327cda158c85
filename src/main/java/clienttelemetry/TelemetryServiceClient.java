/*
 * Configures the bound connection to the client telemetry service: its descriptor, start action,
 * minimum version, feature list and request extras. createServiceInterface turns the raw binder
 * into a ClientTelemetryProxy, which TelemetryCallbacks.execute later casts to before writing a
 * transaction.
 */
package clienttelemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import calls.ConnectedListener;
import calls.ConnectionFailureListener;

import feature.ApiFeature;

import service.BoundServiceClient;
import service.ClientConfig;
import service.TelemetryOptions;

import support.TelemetryFeatures;

public final class TelemetryServiceClient extends BoundServiceClient {
    public final TelemetryOptions telemetryOptions;

    public TelemetryServiceClient(Context context, Looper looper, ClientConfig config, TelemetryOptions options, ConnectedListener connectedListener, ConnectionFailureListener failureListener) {
        super(context, looper, 270, config, connectedListener, failureListener);
        // Only the api value is read, and only when request extras are built.
        telemetryOptions = options;
    }

    @Override
    public final int getMinApkVersion() {
        return 203400000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder binder) {
        // A null binder yields a null interface rather than a proxy.
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        // A same-process object already of proxy type is reused. Anything else is wrapped in a new
        // proxy with flag 1.
        return localInterface instanceof ClientTelemetryProxy ? (ClientTelemetryProxy) localInterface : new ClientTelemetryProxy(binder, "com.google.android.gms.common.internal.service.IClientTelemetryService", 1);
    }

    @Override
    public final ApiFeature[] getApiFeatures() {
        return TelemetryFeatures.all;
    }

    @Override
    public final Bundle getServiceRequestExtras() {
        TelemetryOptions options = this.telemetryOptions;
        Bundle bundle = new Bundle();
        String api = options.api;
        // A null api leaves out the key, so the extras bundle may be empty.
        if (api != null) {
            bundle.putString("api", api);
        }
        return bundle;
    }

    @Override
    public final String getServiceDescriptor() {
        // Must match the descriptor used in createServiceInterface for the local-interface lookup
        // to find anything.
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean usesDynamicLookup() {
        return true;
    }
}

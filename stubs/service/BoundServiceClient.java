package service;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import calls.ConnectedListener;
import calls.ConnectionFailureListener;

import feature.ApiFeature;

/**
 * Stand-in for a class of an outside library that the shrunk app merged into its own code, under
 * the name the app's code uses: only what that code names, enough to compile; the app's jobs do not
 * run it.
 */
public abstract class BoundServiceClient extends ServiceClientBase {
    public BoundServiceClient(Context context, Looper looper, int serviceId, ClientConfig config, ConnectedListener connectedListener, ConnectionFailureListener failureListener) {
    }

    public abstract int getMinApkVersion();

    public abstract IInterface createServiceInterface(IBinder binder);

    public abstract ApiFeature[] getApiFeatures();

    public abstract Bundle getServiceRequestExtras();

    public abstract String getServiceDescriptor();

    public abstract String getStartServiceAction();

    public abstract boolean usesDynamicLookup();
}

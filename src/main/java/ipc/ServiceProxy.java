/*
 * Sends a caller's parcel to the remote binder, synchronously, under a given transaction code.
 */
package ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Thin proxy that sends parcels to a remote {@link IBinder} and returns the reply.
 */
public final class ServiceProxy implements RemoteService, IInterface {

    public final IBinder binder;

    public ServiceProxy(IBinder remote) {
        this.binder = remote;
    }

    /**
     * Always recycles data. Rethrows any exception the remote side wrote into the reply. The
     * caller owns the returned reply and must recycle it.
     */
    public final Parcel transact(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }
}

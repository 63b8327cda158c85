package ipc;

import android.os.Binder;
import android.os.IInterface;

/**
 * Base {@link Binder} for the local side of {@link RemoteService}.
 */
public abstract class ServiceStub extends Binder implements RemoteService, IInterface {

    /**
     * Zero lies below Binder.FIRST_CALL_TRANSACTION, which is 1.
     */
    public static final int DEFAULT_CODE = 0;

}

/*
 * Runs one of nine unrelated jobs, chosen by taskId, on whatever executor it is posted to. It
 * holds four untyped arguments, and each branch casts them to the types it needs before doing its
 * work. The branches finish a closing camera session, forward capture progress, completion and
 * failure callbacks, apply a dynamic-range update to a completer, release a preview surface,
 * reschedule work, schedule a transport event, and run a billing check. Whoever constructs it must
 * pass the arguments in the order the chosen branch reads them; a mismatch only shows up as
 * ClassCastException when run executes.
 */
package app.ocr2;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.view.Surface;

import androidx.work.impl.WorkDatabase;

import app.async.DeferredTask;
import app.async.RangeUpdater;
import app.async.UpdateKey;
import app.backends.EventBackend;
import app.billing.BillingDelegate;
import app.billing.BillingStatus;
import app.callbacks.ScheduleCallback;
import app.camera.util.WorkId;
import app.capture.SessionOptions;
import app.capture.SurfaceRequestHandle;
import app.completion.ResultCompleter;
import app.concurrent.FutureResult;
import app.dispatch.DirectExecutors;
import app.events.TransportDestination;
import app.events.TransportEvent;
import app.futures.FutureUtils;
import app.hardware.CaptureCallbackHolder;
import app.imaging.ManagedSurface;
import app.log.Logger2;
import app.preview.TexturePreview;
import app.scheduling.SchedulerUtils;
import app.scheduling.WorkScheduler;
import app.store.EventStore;
import app.sync.SyncGuard;
import app.transport.TransportScheduler;
import app.uploads.UploadBackend;
import app.work.WorkConfig;

import com.revenuecat.purchases.PurchasesOrchestrator$Companion$canMakePayments$2$1;
import com.revenuecat.purchases.interfaces.Callback;

import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

public final class DispatchTask
    implements Runnable
{

	    /**
	     * The meaning of argA to argD depends on taskId; the casts at the top of each branch give
	     * the expected types and order.
	     */
	    public final Object argA;
    public final Object argB;
    public final Object argC;
    public final Object argD;
    /**
     * Values 0 to 7 select their own branch; 8 and any other value run the billing branch.
     */
    public final int taskId;

    public DispatchTask(Object argA, Object argB, Object argC, Object argD, int taskId)
    {
        this.taskId = taskId;
        this.argA  = argA;
        this.argB  = argB;
        this.argC  = argC;
        this.argD  = argD;
    }

    @Override
    public final void run()
    {
        switch(taskId)
        {
            case 0:
            {
                UseCaseController this_ = (UseCaseController) argA;
                ActiveSession useCase = (ActiveSession) argB;
                ManagedSurface virtualCamera = (ManagedSurface) argC;
                Runnable onSuccess = (Runnable) argD;
                // Removes the session from closingSessions first, then starts its release and
                // closes the surface.
                this_.closingSessions.remove(useCase);
                FutureResult all = this_.releaseSession(useCase);
                virtualCamera.close();
				// onSuccess is attached as a listener to the combined future of the release result
				// and the surface's termination future, and runs on the executor returned by
				// DirectExecutors.get.
				FutureUtils.successfulAsList((List) Arrays.asList(new FutureResult[]{
					all, FutureUtils.nonCancelling(virtualCamera.terminationFuture)
				})).addListener(onSuccess, DirectExecutors.get());
                return;
            }

            case 1:
            {
                CaptureCallbackHolder context = (CaptureCallbackHolder) argA;
                CameraCaptureSession session = (CameraCaptureSession) argB;
                CaptureRequest request1 = (CaptureRequest) argC;
                CaptureResult partialResult1 = (CaptureResult) argD;
                ((CameraCaptureSession.CaptureCallback) context.callback)
                    .onCaptureProgressed(session, request1, partialResult1);
                return;
            }

            case 2:
            {
                CaptureCallbackHolder context = (CaptureCallbackHolder) argA;
                CameraCaptureSession session = (CameraCaptureSession) argB;
                CaptureRequest request2 = (CaptureRequest) argC;
                TotalCaptureResult result2 = (TotalCaptureResult) argD;
                ((CameraCaptureSession.CaptureCallback) context.callback)
                    .onCaptureCompleted(session, request2, result2);
                return;
            }

            case 3:
            {
                CaptureCallbackHolder context = (CaptureCallbackHolder) argA;
                CameraCaptureSession session = (CameraCaptureSession) argB;
                CaptureRequest request3 = (CaptureRequest) argC;
                CaptureFailure failure3 = (CaptureFailure) argD;
                ((CameraCaptureSession.CaptureCallback) context.callback)
                    .onCaptureFailed(session, request3, failure3);
                return;
            }

            case 4:
            {
                RangeUpdater adapter = (RangeUpdater) argA;
                SessionOptions dynamicRange = (SessionOptions) argB;
                UpdateKey key = (UpdateKey) argC;
                ResultCompleter completer = (ResultCompleter) argD;
                try
                {
                    // Only a RuntimeException from apply is caught and passed to the completer; on
                    // success the completer gets null, so a waiting future completes either way.
                    adapter.target.apply(dynamicRange, key);
                    completer.set(null);
                }
                catch(RuntimeException e)
                {
                    completer.setException(e);
                }
                return;
            }

            case 5:
            {
                TexturePreview view = (TexturePreview) argA;
                Surface surface = (Surface) argB;
                FutureResult surfaceListenableFuture = (FutureResult) argC;
                SurfaceRequestHandle registration = (SurfaceRequestHandle) argD;
                Logger2.debug("TextureViewImpl", "Safe to release surface.");
                // The detach listener runs at most once, because the field is cleared right after
                // the call; the surface is then released.
                DeferredTask onSurfaceDetachedListener = view.detachListener;
                if(onSurfaceDetachedListener != null)
                {
                    onSurfaceDetachedListener.invoke();
                    view.detachListener = null;
                }
                surface.release();
                // The future and request fields are cleared only when they still hold the objects
                // captured for this task; a newer future or request stored since then is kept.
                if(view.surfaceFuture == surfaceListenableFuture)
                {
                    view.surfaceFuture = null;
                }
                if(view.surfaceRequest == registration)
                {
                    view.surfaceRequest = null;
                }
                return;
            }

            case 6:
            {
                List workSpecs = (List) argA;
                WorkId stopReason = (WorkId) argB;
                WorkConfig workManagerImpl = (WorkConfig) argC;
                WorkDatabase workDatabase = (WorkDatabase) argD;
                String tag = SchedulerUtils.TAG;
                // Each entry is cast to WorkScheduler and told to cancel the spec id from
                // stopReason; then the same list is handed to SchedulerUtils.schedule with the
                // config and database.
                for(WorkScheduler workSpec : (List<WorkScheduler>) workSpecs)
                {
                    workSpec.cancel(stopReason.specId);
                }
                SchedulerUtils.schedule(workManagerImpl, workDatabase, workSpecs);
                return;
            }

            case 7:
            {
                TransportScheduler context = (TransportScheduler) argA;
                TransportDestination transportContext = (TransportDestination) argB;
                ScheduleCallback transportScheduleCallback = (ScheduleCallback) argC;
                TransportEvent eventToSend = (TransportEvent) argD;
                Logger logger = TransportScheduler.LOGGER;
                try
                {
                    // The backend is looked up by the destination's backendName; a missing backend
                    // is reported to the callback as an IllegalArgumentException, not thrown.
                    EventBackend transportBackend = context.backendRegistry.get(transportContext.backendName);
                    if(transportBackend == null)
                    {
                        String message = String.format("Transport backend '%s' is not registered", new Object[] {
                            transportContext.backendName
                        });
                        logger.warning(message);
                        transportScheduleCallback.onSchedule(new IllegalArgumentException(message));
                    }
                    else
                    {
                        // The backend decorates the event, then a DeferredTask of kind 5, built
                        // from the context, destination and decorated event, runs through the
                        // guard; the callback receives null only after runGuarded returns.
                        TransportEvent result = ((UploadBackend)transportBackend).decorate(eventToSend);
                        SyncGuard guard = context.guard;
                        DeferredTask task = new DeferredTask(context, transportContext, result, 5);
                        ((EventStore)guard).runGuarded(task);
                        transportScheduleCallback.onSchedule(null);
                    }
                }
                catch(Exception ex)
                {
                    // Any exception from the lookup, the decoration or the guarded run is logged
                    // and passed to the callback instead of escaping run.
                    logger.warning("Error scheduling event " + ex.getMessage());
                    transportScheduleCallback.onSchedule(ex);
                }
                return;
            }

            case 8:
            default:
            {
                // Branch 8, also reached by any unknown taskId, hands its four arguments to the
                // payments library's static helper.
                BillingStatus this_ = (BillingStatus) argA;
                Callback onResult = (Callback) argB;
                BillingDelegate backend = (BillingDelegate) argC;
                List productDetails = (List) argD;
                PurchasesOrchestrator$Companion$canMakePayments$2$1.b(this_, onResult, backend, productDetails);
                return;
            }
        }
    }

};

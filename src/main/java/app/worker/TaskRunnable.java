/*
 * Packs many unrelated deferred actions into one Runnable: kind picks a branch in run, and that
 * branch casts target to the type it needs. Kind 0 drives a constraint-tracking worker. It
 * resolves a delegate worker by class name, finds the work spec, and starts listening for
 * constraints. It then either starts the delegate or completes w0 with a failure or a retry. Kind
 * 1 cancels a job, and kind 0 registers it on w0 so the constraint listener stops once w0
 * completes. The remaining kinds forward to UI, camera, OCR and purchase callbacks.
 */
package app.worker;

import app.async.DispatchRunnable;
import app.ocr.functions.Function0;
import app.ocr.functions.Function1;
import app.ocr.progress.OcrObserver;
import app.ocr2.CaptureSurface;
import app.ocr3.OcrProcessor;

import android.content.Intent;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.f1_2;
import work.ConstraintTrackingWorker;

import capture.CaptureRequest;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import endicon.TextInputLayout;
import com.ixnetia.ocr.MainActivity;
import com.ixnetia.ocr.camera.QuadProcessingLoop;
import com.ixnetia.ocr.documents.creation.ocr.OcrFragment;
import com.ixnetia.ocr.install.InstallActivity;
import com.revenuecat.purchases.amazon.AmazonBilling;
import com.revenuecat.purchases.common.offerings.OfferingsManager;

import concurrent.ListenableResult;

import constraints.ConstraintChecker;

import coroutines.CancellableJob;
import coroutines.LaunchedJob;
import coroutines.TaskDispatcher;

import dispatch.InlineExecutor;

import drag.DragHelper;

import endicon.DropdownEndIcon;
import endicon.EndIconDelegate;

import executor.WorkTaskRunner;

import futures.CancellationMarker;
import futures.SettableResult;

import impl.WorkRuntime;

import model.WorkSpecRecord;
import model.WorkSpecStore;

import scheduling.SerialQueue;

import setup.InstallChecker;

import sheet.SettleRunnable;

import state.StateHolder;

import text.Texts;

import tracking.ConstraintJobs;

import trackers.ConstraintTrackers;

import work.ListenableTask;
import work.RetryResult;
import work.WorkLogger;
import work.WorkResults;

public final class TaskRunnable implements Runnable {

    /**
     * Selects the branch in run; kinds 0 to 3 and 5 to 14 have their own case, and any other
     * value, 4 included, reaches the default branch.
     */
    public final int kind;
    /**
     * Cast in run to the type its kind expects; pairing a kind with a target of another type
     * throws ClassCastException there.
     */
    public final Object target;

    public TaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final void run() {
        switch (this.kind) {
            case 0:
                ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) this.target;
                Intrinsics.checkNotNullParameter(constraintTrackingWorker, "this$0");
                // Does nothing when w0's value is already a CancellationMarker, so no delegate is
                // created or started from that point.
                if (!(constraintTrackingWorker.w0.value instanceof CancellationMarker)) {
                    final String backgroundWorkerClassName = constraintTrackingWorker.getInputData().getString("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
                    final WorkLogger logger = WorkLogger.get();
                    Intrinsics.checkNotNullExpressionValue(logger, "get()");

                    // Null and empty names both fail at once and are logged at error level; a
                    // blank but non-empty name passes this check and reaches the factory.
                    if (backgroundWorkerClassName == null || backgroundWorkerClassName.length() == 0) {
                        String constraintLog = ConstraintLog.TAG;
                        logger.error(constraintLog, "No worker to delegate to.");
                        final SettableResult failed1 = constraintTrackingWorker.w0;
                        Intrinsics.checkNotNullExpressionValue(failed1, "future");
                        failed1.set(WorkResults.failure());

                    } else {
                        // The factory builds the delegate from the app context, the class name and
                        // t0; a null return fails w0 the same way but is logged only at debug
                        // level.
                        constraintTrackingWorker.x0 = constraintTrackingWorker.getWorkerFactory().createWorker(constraintTrackingWorker.getApplicationContext(), backgroundWorkerClassName, constraintTrackingWorker.t0);
                        if (constraintTrackingWorker.x0 == null) {
                            String noDelegateTag = ConstraintLog.TAG;
                            logger.debug(noDelegateTag, "No worker to delegate to.");
                            final SettableResult failed2 = constraintTrackingWorker.w0;
                            Intrinsics.checkNotNullExpressionValue(failed2, "future");
                            failed2.set(WorkResults.failure());
                        } else {
                            // The work spec is looked up by this worker's id as a string; when the
                            // store has no such row, w0 fails without a log line.
                            final WorkRuntime work = WorkRuntime.getInstance(constraintTrackingWorker.getApplicationContext());
                            final WorkSpecStore workSpecStore = work.database.workSpecStore();
                            final String string = constraintTrackingWorker.getId().toString();
                            Intrinsics.checkNotNullExpressionValue(string, "id.toString()");
                            final WorkSpecRecord workSpec = workSpecStore.getWorkSpec(string);
                            if (workSpec == null) {
                                final SettableResult failed3 = constraintTrackingWorker.w0;
                                Intrinsics.checkNotNullExpressionValue(failed3, "future");
                                final String missingSpecTag = ConstraintLog.TAG;
                                failed3.set(WorkResults.failure());

                            } else {
                                final ConstraintTrackers trackers = work.trackers;
                                Intrinsics.checkNotNullExpressionValue(trackers, "workManagerImpl.trackers");
                                // Constraints are checked against the runtime's shared trackers,
                                // and the listening job runs on the task executor's coroutine
                                // dispatcher, so taskExecutor must be a WorkTaskRunner here.
                                final ConstraintChecker constraints = new ConstraintChecker(trackers);
                                final TaskDispatcher dispatcher = ((WorkTaskRunner) work.taskExecutor).taskCoroutineDispatcher;
                                Intrinsics.checkNotNullExpressionValue(dispatcher, "workManagerImpl.workTask\u2026r.taskCoroutineDispatcher");
                                final LaunchedJob job = ConstraintJobs.listen(constraints, workSpec, dispatcher, constraintTrackingWorker);
                                final SettableResult startedLiveData = constraintTrackingWorker.w0;
                                // Registered before any outcome below is set, so whichever result
                                // w0 gets, kind 1 runs on InlineExecutor(2) and cancels the
                                // constraint-listening job; nothing else shown here cancels it.
                                startedLiveData.addListener(new TaskRunnable(1, job), new InlineExecutor(2));
                                // The constraint state at this moment decides between starting the
                                // delegate now and asking for a retry.
                                if (constraints.areConstraintsMet(workSpec)) {
                                    String metTag = ConstraintLog.TAG;
                                    final StringBuilder sb = new StringBuilder();
                                    sb.append("Constraints met for delegate ");
                                    sb.append(backgroundWorkerClassName);
                                    logger.debug(metTag, sb.toString());
                                    try {
                                        final ListenableTask delegate = constraintTrackingWorker.x0;
                                        Intrinsics.checkNotNull(delegate);
                                        // The delegate's own result is handed, with this worker,
                                        // to a DispatchRunnable of kind 17, which runs on the
                                        // background executor once startWork's result completes.
                                        final ListenableResult startWork = delegate.startWork();
                                        Intrinsics.checkNotNullExpressionValue(startWork, "delegate!!.startWork()");
                                        startWork.addListener(new DispatchRunnable(constraintTrackingWorker, 17, startWork), constraintTrackingWorker.getBackgroundExecutor());
                                    } catch (Throwable throwable) {
                                        final String failureTag = ConstraintLog.TAG;
                                        final String message = Texts.concat("Delegated worker ", backgroundWorkerClassName, " threw exception in startWork.");
                                        // 3 equals android.util.Log.DEBUG, so the stack trace is
                                        // logged only when the logger's minimum level allows debug
                                        // output.
                                        if (logger.minimumLevel <= 3) {
                                            Log.d(failureTag, message, throwable);
                                        }
                                        // Read under the u0 lock: if v0 is false the throw counts
                                        // as a failure, and if v0 is true w0 gets a RetryResult
                                        // instead, with a log line reporting unmet constraints.
                                        synchronized (constraintTrackingWorker.u0) {
                                            if (!constraintTrackingWorker.v0) {
                                                final SettableResult failedFuture = constraintTrackingWorker.w0;
                                                Intrinsics.checkNotNullExpressionValue(failedFuture, "future");
                                                failedFuture.set(WorkResults.failure());
                                            } else {
                                                logger.debug(failureTag, "Constraints were unmet, Retrying.");
                                                final SettableResult retryFuture = constraintTrackingWorker.w0;
                                                Intrinsics.checkNotNullExpressionValue(retryFuture, "future");
                                                retryFuture.set(new RetryResult());
                                            }
                                        }
                                    }
                                } else {
                                    // When constraints are unmet the delegate never starts; w0
                                    // gets a RetryResult, and the listener added above then
                                    // cancels the job.
                                    final String constraintLog2 = ConstraintLog.TAG;
                                    final StringBuilder sb2 = new StringBuilder();
                                    sb2.append("Constraints not met for delegate ");
                                    sb2.append(backgroundWorkerClassName);
                                    sb2.append(". Requesting retry.");
                                    logger.debug(constraintLog2, sb2.toString());
                                    final SettableResult unmetFuture = constraintTrackingWorker.w0;
                                    Intrinsics.checkNotNullExpressionValue(unmetFuture, "future");
                                    unmetFuture.set(new RetryResult());
                                }
                            }
                        }
                    }
                }
                return;
            case 1:
                // Kind 1 cancels the target job with a null cause; kind 0 queues this on w0.
                final CancellableJob cancellableJob = (CancellableJob) this.target;
                Intrinsics.checkNotNullParameter(cancellableJob, "$job");
                cancellableJob.cancel(null);
                return;
            case 2:
                // Kind 2: the request's executor must be a SerialQueue, and a CaptureSurface of
                // kind 23 wrapping the request is posted to it rather than run on this thread.
                final CaptureRequest captureRequest = (CaptureRequest) this.target;
                ((SerialQueue) captureRequest.executor).post(new CaptureSurface(23, captureRequest));
                return;
            case 3:
                ((CarouselLayoutManager) this.target).l0();
                return;
            case 5:
                final SettleRunnable settleRunnable = (SettleRunnable) this.target;
                // Kind 5: pending is cleared on every run, before the settle check may call
                // schedule again with the same target state.
                settleRunnable.pending = false;
                final DragHelper dragHelper = ((SideSheetBehavior) settleRunnable.behavior).i;
                // While the drag helper still reports movement, the runnable reschedules itself
                // for the same target state and stops; a null helper skips straight to the state
                // check.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    settleRunnable.schedule(settleRunnable.targetState);
                    return;
                }
                // Once settling ends, r(targetState) is called only when h equals 2; any other
                // value leaves the behavior as it is.
                if (((SideSheetBehavior) settleRunnable.behavior).h == 2) {
                    ((SideSheetBehavior) settleRunnable.behavior).r(settleRunnable.targetState);
                    return;
                }
                return;
            case 6:
                ((EndIconDelegate) this.target).setIconActive(true);
                return;
            case 7:
                final DropdownEndIcon dropdown = (DropdownEndIcon) this.target;
                // Kind 7: the popup state is read once and used both to update the icon and to
                // store popupShowing, so the two stay in agreement.
                final boolean showing = dropdown.autoCompleteView.isPopupShowing();
                dropdown.updateDropdownIcon(showing);
                dropdown.popupShowing = showing;
                return;
            case 8:
                ((TextInputLayout) this.target).v0.requestLayout();
                return;
            case 9:
                final StateHolder stateHolder = (StateHolder) this.target;
                final Object lock = StateHolder.LOCK;
                stateHolder.update(false);
                return;
            case 10:
                final MainActivity mainActivity = (MainActivity) this.target;
                final int initialTab = MainActivity.INITIAL_TAB;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // Kind 10: only when the install check finds no installed items does the activity
                // pass TRUE to a CallbackAdapter of kind 9 and then finish; otherwise nothing
                // happens.
                if (InstallChecker.installedItems(mainActivity).isEmpty()) {
                    new app.handlers.CallbackAdapter(9, mainActivity).invoke(Boolean.TRUE);
                    mainActivity.finish();
                }
                return;
            case 11:
                QuadProcessingLoop.invokeHandleEffectLambda((QuadProcessingLoop) this.target);
                return;
            case 12:
                final OcrFragment ocrFragment = (OcrFragment) this.target;
                final int initialState = OcrFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(ocrFragment, "this$0");
                // Kind 12 is skipped when the fragment is not added, since the view lifecycle
                // owner is requested next.
                if (ocrFragment.isAdded()) {
                    final LiveData stateData = ((OcrProcessor) ocrFragment.viewModel.getValue()).ocrState;
                    final LifecycleOwner stateOwner = ocrFragment.getViewLifecycleOwner();
                    final OcrObserver stateObserver = new OcrObserver(0, ocrFragment);
                    // Each observer is wrapped in an f1_2 of kind 7 and bound to the view
                    // lifecycle, so LiveData drops state and progress updates once that view is
                    // destroyed.
                    stateData.observe(stateOwner, new f1_2(7, stateObserver));
                    final LiveData progressData = ((OcrProcessor) ocrFragment.viewModel.getValue()).ocrProgress;
                    final LifecycleOwner progressOwner = ocrFragment.getViewLifecycleOwner();
                    final OcrObserver progressObserver = new OcrObserver(1, ocrFragment);
                    progressData.observe(progressOwner, new f1_2(7, progressObserver));
                    return;
                }
                return;
            case 13:
                // Kinds 11, 13 and 14 and the default branch only pass the target to a static
                // method of another class.
                AmazonBilling.a((AmazonBilling) this.target);
                return;
            case 14:
                AmazonBilling.b((Function1) this.target);
                return;
            default:
                OfferingsManager.a((Function0) this.target);
                return;
        }
    }
}

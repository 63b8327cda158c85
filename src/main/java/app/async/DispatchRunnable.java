/*
 * Packs a target, an integer kind and one argument into a single Runnable so that many unrelated
 * small callbacks can share one class. run() switches on kind, casts target and argument to the
 * types that branch expects, and performs the step. The caller must pair each kind with matching
 * target and argument types, or the casts throw ClassCastException. Kinds 4, 8 and 21 have no case
 * of their own, so they fall into the default branch along with any other unlisted value. Four of
 * the longer branches are moved into private helpers that run() calls.
 */
package app.async;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import app.handlers.CallbackLambda;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.f1_2;
import androidx.profileinstaller.ProfileInstallerInitializer;
import work.ConstraintTrackingWorker;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import bindings.FragmentCropImageBinding;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.ads.ij0;
import com.ixnetia.ocr.MainActivity;
import com.ixnetia.ocr.batch_processing.crop_image.ui.CropImageFragment;
import com.ixnetia.ocr.documents.creation.crop.CropImageView;

import app.compat.SerialExecutor;

import app.fragment.AnimationEffect;
import app.fragment.AnimationInfo;
import app.fragment.Operation;

import app.camera.util.CaptureUtils;
import app.worker.ConstraintLog;
import consumer.ResultConsumer;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import work.WorkLauncher;
import work.WorkRunner;

import imaging.ImageHandle;

// Runs one of several small tasks, selected by kind, on a target with one argument.
public final class DispatchRunnable implements Runnable {
    /**
     * Chooses the branch in run(). How target and argument are read depends entirely on this
     * value.
     */
    public final int kind;
    /**
     * For most kinds this is the object the branch acts on. For kinds 9, 12, 15, 23 and the
     * default branch it is a value instead: the message, command, listener list, callable or
     * binding. In kinds 12 and 15 the owning object is passed as argument.
     */
    public final Object target;
    public final Object argument;

    public DispatchRunnable(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Kind 11. Passes the table names to the wrapper of every observer whose isRemote() is false,
     * so remote observers are skipped. Iteration runs while holding the observer map's monitor,
     * which serializes it with any other code that locks the same map.
     */
    private final void notifyTablesChanged() {
        final invalidation.RemoteTrackerClient this$0 = (invalidation.RemoteTrackerClient) target;
        final String[] $tables = (String[]) argument;
        int i1 = invalidation.ClientStub.id;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($tables, "$tables");
        invalidation.TableTracker tracker = this$0.tracker;
        // Works on a copy, so later writes to the caller's array cannot reach the observers.
        String[] tables = Arrays.copyOf($tables, $tables.length);
        tracker.getClass();
        Intrinsics.checkNotNullParameter(tables, "tables");
        synchronized (tracker.observerMap) {
            Iterator it = tracker.observerMap.iterator();
            while (true) {
                collections.SafeIterator safeIterator = (collections.SafeIterator) it;
                if (!safeIterator.hasNext()) break;
                Map.Entry entry = (Map.Entry) safeIterator.next();
                Intrinsics.checkNotNullExpressionValue(entry, "(observer, wrapper)");
                invalidation.TableObserver observer = (invalidation.TableObserver) entry.getKey();
                invalidation.ObserverWrapper wrapper = (invalidation.ObserverWrapper) entry.getValue();
                if (!observer.isRemote()) wrapper.notifyByTableNames(tables);
            }
        }
    }

    /**
     * Kind 17. Under lock u0, when v0 is set the future w0 is completed with a new PendingResult
     * and the inner future is ignored. Otherwise w0 is handed the inner future through setFuture.
     */
    private final void forwardInnerFuture() {
        final ConstraintTrackingWorker this$0 = (ConstraintTrackingWorker) target;
        final listenable.ObservableFuture $innerFuture = (listenable.ObservableFuture) argument;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($innerFuture, "$innerFuture");
        synchronized (this$0.u0) {
            if (this$0.v0) {
                futures.SettableResultFuture future = this$0.w0;
                Intrinsics.checkNotNullExpressionValue(future, "future");
                String str = ConstraintLog.TAG;
                future.set(new results.PendingResult());
            } else this$0.w0.setFuture($innerFuture);
        }
    }

    /**
     * Kind 19. Any delegate other than EMPTY means a value was already provided, so a second call
     * throws. The pending handler is read and cleared and the delegate installed under the
     * provider's own monitor. The handler is then called after the lock is released.
     */
    private final void provideOnce() {
        final components.DeferredProvider this$0 = (components.DeferredProvider) target;
        inject.Provider result = (inject.Provider) argument;
        if (this$0.delegate != components.DeferredProvider.EMPTY) throw new IllegalStateException("provide() can be called only once.");
        inject.ProviderHandler listener;
        synchronized (this$0) {
            listener = this$0.handler;
            this$0.handler = null;
            this$0.delegate = result;
        }
        listener.handle(result);
    }

    /**
     * Kind 20. While values is still null, the provider is queued in providers. Once values
     * exists, the provider is resolved at once through get() and its value added. Both paths hold
     * the set's monitor, so they serialize with other code that locks the same set.
     */
    private final void addOrComplete() {
        final components.LazySet this$0 = (components.LazySet) target;
        inject.Provider result = (inject.Provider) argument;
        synchronized (this$0) {
            if (this$0.values == null) this$0.providers.add(result);
            else this$0.values.add(result.get());
        }
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // Registers the implementation with its host.
                final app.async.ImplementationHost this$0 = (app.async.ImplementationHost) target;
                final Implementation $impl = (Implementation) argument;
                this$0.implementations.add($impl);
                return;
            }
            case 1: {
                // The consumer is read from the AtomicReference when the task runs, not when it
                // was built. It receives a new SourceReference wrapping the source. getClass()
                // throws NullPointerException first if the source is null.
                final AsyncSource this$0 = (AsyncSource) target;
                final AtomicReference $pdfToBitmap = (AtomicReference) argument;
                this$0.getClass();
                ((ResultConsumer) $pdfToBitmap.get()).accept(new imaging.SourceReference(this$0));
                return;
            }
            case 2: {
                // Forwards the image handle to the owner's imageSink.
                final pipeline.ImageForwarder this$0 = (pipeline.ImageForwarder) target;
                final ImageHandle $listener = (ImageHandle) argument;
                this$0.owner.imageSink.accept($listener);
                return;
            }
            case 3: {
                final pipeline.ImageHolder this$0 = (pipeline.ImageHolder) target;
                final ImageHandle $imageCloseable = (ImageHandle) argument;
                ImageHandle current = this$0.currentImage;
                // The current image and its info are cleared only when the handle being closed is
                // the one still held, so a newer image stored meanwhile is kept. The static table
                // is released and dropped in either case.
                if (current != null && current == $imageCloseable) {
                    this$0.currentImage = null;
                    this$0.currentInfo = null;
                }
                StaticTable staticTable = this$0.table;
                if (staticTable != null) {
                    staticTable.release();
                    this$0.table = null;
                }
                return;
            }
            case 5: {
                final typeface.TypefaceTarget this$0 = (typeface.TypefaceTarget) target;
                final Typeface $typeface = (Typeface) argument;
                // Applies the typeface to the target.
                this$0.applyTypeface($typeface);
                return;
            }
            case 6: {
                final app.fragment.DefaultEffectsController this$0 = (app.fragment.DefaultEffectsController) target;
                final Operation $operation = (Operation) argument;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter($operation, "$operation");
                // Executes the fragment operation.
                this$0.executeOperation($operation);
                return;
            }
            case 7: {
                final AnimationEffect this$0 = (AnimationEffect) target;
                final ViewGroup $container = (ViewGroup) argument;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter($container, "$container");
                // Each operation whose fragment still has a view is passed to ij0.c with its final
                // state, that view and the container. Operations whose view is null are skipped.
                for (AnimationInfo animationInfo : (List<AnimationInfo>) this$0.animationInfos) {
                    Operation operation = (Operation) animationInfo.operation;
                    View view = operation.fragment.view;
                    if (view != null)
                        ij0.c(operation.finalState, view, $container);
                }
                return;
            }
            case 9: {
                final String violationMessage = (String) target;
                final strictmode.PolicyViolation $violation = (strictmode.PolicyViolation) argument;
                strictmode.Policy policy = strictmode.StrictModePolicies.defaultPolicy;
                Intrinsics.checkNotNullParameter($violation, "$violation");
                // Logs the violation at error level under the tag FragmentStrictMode, then
                // rethrows it, so the thread running this task fails.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + violationMessage, $violation);
                throw $violation;
            }
            case 10: {
                final ProfileInstallerInitializer this$0 = (ProfileInstallerInitializer) target;
                final Context $context = (Context) argument;
                this$0.getClass();
                // On API 28 (P) and later the main-looper handler comes from
                // AsyncHandlers.createAsync. Older versions get a plain Handler.
                Handler mainHandler = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? handlers.AsyncHandlers.createAsync(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                int minDelay = 1000;
                // nextInt(1000) yields 0 to 999, and 5000 is added, so the ContextTask runs
                // between 5000 and 5999 ms later. Math.max keeps the bound at least 1 because
                // nextInt rejects bounds that are not positive.
                int delay = new Random().nextInt(Math.max(minDelay, 1));
                mainHandler.postDelayed(new app.compat.ContextTask($context, 1), delay + (1000 * 5));
                return;
            }
            case 11: {
                notifyTablesChanged();
                return;
            }
            case 12: {
                final Runnable $command = (Runnable) target;
                final SerialExecutor this$0 = (SerialExecutor) argument;
                Intrinsics.checkNotNullParameter($command, "$command");
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The finally block calls scheduleNext() even when the command throws, so one
                // failing command does not stop the queue from advancing.
                try {
                    $command.run();
                } finally {
                    this$0.scheduleNext();
                }
                return;
            }
            case 13: {
                final WorkRunner this$0 = (WorkRunner) target;
                final listenable.ObservableFuture $future = (listenable.ObservableFuture) argument;
                // Propagates cancellation. If the runner's result future holds a
                // CancellationMarker, the given future is cancelled with interruption allowed;
                // otherwise nothing happens.
                if (this$0.resultFuture.value instanceof futures.CancellationMarker)
                    $future.cancel(true);
                return;
            }
            case 14: {
                final scheduling.TimeLimiter this$0 = (scheduling.TimeLimiter) target;
                final work.WorkToken $token = (work.WorkToken) argument;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter($token, "$token");
                ((WorkLauncher) this$0.launcher).stopWork($token, 3);
                return;
            }
            case 15: {
                final List $listenersList = (List) target;
                final tracking.ConstraintTracker this$0 = (tracking.ConstraintTracker) argument;
                Intrinsics.checkNotNullParameter($listenersList, "$listenersList");
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Delivers the tracker's currentState to each listener, in list order. The state
                // is read again for every listener.
                for (observers.StateListener listener : (List<observers.StateListener>) $listenersList) listener.onStateChanged(this$0.currentState);
                return;
            }
            case 16: {
                final foreground.ForegroundUpdater this$0 = (foreground.ForegroundUpdater) target;
                final futures.SettableResultFuture $futureToOperate = (futures.SettableResultFuture) argument;
                // If the updater's own future was cancelled, the target future is cancelled too.
                // Otherwise it is linked to the worker's getForegroundInfoAsync() result.
                if (!(this$0.future.value instanceof futures.CancellationMarker))
                    $futureToOperate.setFuture(this$0.worker.getForegroundInfoAsync());
                else
                    $futureToOperate.cancel(true);
                return;
            }
            case 17: {
                forwardInnerFuture();
                return;
            }
            case 18: {
                final JobInfoSchedulerService this$0 = (JobInfoSchedulerService) target;
                final JobParameters $params = (JobParameters) argument;
                int i = JobInfoSchedulerService.X;
                // Reports the job as finished with wantsReschedule false, so JobScheduler does not
                // reschedule it.
                this$0.jobFinished($params, false);
                return;
            }
            case 19: {
                provideOnce();
                return;
            }
            case 20: {
                addOrComplete();
                return;
            }
            case 22: {
                final executors.PriorityThreadFactory this$0 = (executors.PriorityThreadFactory) target;
                final Runnable $command = (Runnable) argument;
                // Sets this thread's priority and, when a thread policy is configured, its
                // StrictMode policy before running the command. Both are per-thread settings that
                // remain in effect after the command returns.
                android.os.Process.setThreadPriority(this$0.priority);
                if (this$0.threadPolicy != null) {
                    StrictMode.setThreadPolicy(this$0.threadPolicy);
                }
                $command.run();
                return;
            }
            case 23: {
                final Callable $callable = (Callable) target;
                final holders.FutureHolder $holder = (holders.FutureHolder) argument;
                // Completes the holder's future with the callable's return value, or with the
                // exception if call() throws. Only Exception is caught, so an Error propagates out
                // of run() without setting the future.
                try {
                    Object result = $callable.call();
                    completion.CompletableResult future = (executors.ExecutorFuture) $holder.future;
                    int i = executors.ExecutorFuture.MODE;
                    future.set(result);
                } catch (Exception e) {
                    completion.CompletableResult future = (executors.ExecutorFuture) $holder.future;
                    int i = executors.ExecutorFuture.MODE;
                    future.setException(e);
                }
                return;
            }
            case 24: {
                final reporting.ReportSender transportSender = (reporting.ReportSender) target;
                final CountDownLatch countDownLatch = (CountDownLatch) argument;
                transportSender.getClass();
                // Forces an upload at HIGHEST priority when the transport is a DefaultTransport.
                // Otherwise a warning is logged if WARN (level 5) is enabled for the tag. An
                // SQLException from this block is swallowed.
                try {
                    delivery.DefaultTransport transport = transportSender.transport;
                    priorities.Priority priority = priorities.Priority.HIGHEST;
                    if (transport instanceof delivery.DefaultTransport) {
                        delivery.SendContext event = transport.context.withPriority(priority);
                        delivery.TransportRuntime.getInstance().uploader.upload(event, 1);
                    } else {
                        String str = logging.LogTags.tag("ForcedSender");
                        if (Log.isLoggable(str, 5))
                            Log.w(str, String.format("Expected instance of `TransportImpl`, got `%s`.", ((Object) transport)));
                    }
                } catch (SQLException ignored) { }
                // Counting down releases any thread waiting on the latch for this send attempt.
                countDownLatch.countDown();
                return;
            }
            case 25: {
                // Passes target to CaptureUtils.requireNull, then throw null raises
                // NullPointerException, so this kind never returns normally.
                CaptureUtils.requireNull(target);
                throw null;
            }
            case 26: {
                final MainActivity this$0 = (MainActivity) target;
                final Intent $intent = (Intent) argument;
                int i = MainActivity.INITIAL_TAB;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter($intent, "$intent");
                // Hands the intent to handleIntent with the fixed value 2.
                this$0.handleIntent($intent, 2);
                return;
            }
            case 27: {
                final MainActivity this$0 = (MainActivity) target;
                final Uri $uri = (Uri) argument;
                int i = MainActivity.INITIAL_TAB;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Hands the URI to handleUri with the fixed value 2. Unlike the intent case, there
                // is no null check on the URI.
                this$0.handleUri($uri, 2);
                return;
            }
            case 28: {
                final CropImageFragment this$0 = (CropImageFragment) target;
                final FragmentCropImageBinding $binding = (FragmentCropImageBinding) argument;
                int i = CropImageFragment.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter($binding, "$binding");
                // Observes only when the fragment is attached. Passing the view's LifecycleOwner
                // lets LiveData drop the observer when that owner is destroyed. Updates reach a
                // CallbackLambda of kind 6 bound to the fragment and binding.
                if (this$0.isAttached()) {
                    LiveData imageState = this$0.getViewModel().imageState;
                    LifecycleOwner owner = this$0.getViewOwner();
                    CallbackLambda lambda = new CallbackLambda(this$0, 6, $binding);
                    imageState.observe(owner, new f1_2(4, lambda));
                }
                return;
            }
            default: {
                // Reached for kinds 4, 8, 21 and any other unlisted value. Shows the highlight
                // view on the free-crop image view with the flag true.
                final FragmentCropImageBinding $binding = (FragmentCropImageBinding) target;
                final crop.HighlightView $hv = (crop.HighlightView) argument;
                int i1 = CropImageFragment.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter($binding, "$binding");
                Intrinsics.checkNotNullParameter($hv, "$hv");
                CropImageView imageFreeCrop = $binding.imageFreeCrop;
                Intrinsics.checkNotNullExpressionValue(imageFreeCrop, "imageFreeCrop");
                int i = CropImageView.DEFAULT_MODE;
                imageFreeCrop.showHighlight($hv, true);
                return;
            }
        }
    }

}

/*
 * Bundles five small deferred actions into one Runnable. The constructor stores an action code in
 * kind and two untyped arguments. run switches on kind, casts first and second to the types that
 * branch expects, and passes them on. Kinds 0 to 3 show a toast, call into QuadProcessingLoop,
 * check installed languages, and call a purchases helper with a billing connection. Every other
 * kind falls to the diagnostics branch. The casts happen only in run, so a mismatched pair fails
 * with ClassCastException when the action executes, not when it is built.
 */
package app.camera;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.internal.ads.fq0;
import kotlin.jvm.internal.Intrinsics;
import com.google.common.util.concurrent.ListenableFuture;
import com.ixnetia.ocr.R;
import com.ixnetia.ocr.camera.CameraFragment;
import com.ixnetia.ocr.camera.QuadProcessingLoop;
import com.revenuecat.purchases.PurchasesOrchestrator$Companion$canMakePayments$2$1;
import com.revenuecat.purchases.common.diagnostics.DiagnosticsEntry;
import com.revenuecat.purchases.common.diagnostics.DiagnosticsTracker;
import com.revenuecat.purchases.interfaces.Callback;

import activities.ActivityDialogListener;
import app.main.BaseActivity;
import activities.DialogListener;
import billing.BillingConnection;
import languages.LanguageStore;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Note the argument order (first, kind, second): the action code sits between the two payload
     * objects.
     */
    public ActionRunnable(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                CameraFragment fragment = (CameraFragment) this.first;
                Integer messageId = (Integer) this.second;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Context context = fragment.requireContext();
                // A null id throws here before it is unboxed; passing an int makes makeText use
                // its resource-id overload.
                Intrinsics.checkNotNull(messageId);
                // second must be a string resource id.
                Toast.makeText(context, messageId, Toast.LENGTH_LONG).show();
                break;
            }
            case 1: {
                ListenableFuture future = (ListenableFuture) this.first;
                QuadProcessingLoop model = (QuadProcessingLoop) this.second;
                QuadProcessingLoop.invokeStartFocusLambda(future, model);
                break;
            }
            case 2: {
                BaseActivity activity = (BaseActivity) this.first;
                Runnable callback = (Runnable) this.second;
                int state = BaseActivity.sharedState;
                // The callback runs only when at least one language is installed. Otherwise an
                // analytics event is logged, a prompt built from the install_language, install and
                // cancel strings is shown, and the callback is not run.
                if (LanguageStore.getInstalledLanguages(activity.getApplicationContext()).isEmpty()) {
                    activity.analytics.eventLogger.logEvent("no_Language_installed", null);
                    fq0 builder = new fq0(activity);
                    builder.u(R.string.install_language);
                    builder.r(R.string.install, new ActivityDialogListener(activity, 0, activity));
                    builder.q(R.string.cancel, new DialogListener(0));
                    builder.k().show();
                } else {
                    callback.run();
                }
                break;
            }
            case 3: {
                BillingConnection connection = (BillingConnection) this.first;
                Callback callback = (Callback) this.second;
                PurchasesOrchestrator$Companion$canMakePayments$2$1.a(connection, callback);
                break;
            }
            // Every kind other than 0 to 3 lands here, so first and second must then be a
            // DiagnosticsTracker and a DiagnosticsEntry.
            default: {
                DiagnosticsTracker tracker = (DiagnosticsTracker) this.first;
                DiagnosticsEntry entry = (DiagnosticsEntry) this.second;
                DiagnosticsTracker.a(tracker, entry);
                break;
            }
        }
    }
}

/*
 * Shows a consent form in a full-screen dialog over the given activity, and only when the consent
 * status equals 2. The form's atomic shown flag permits a single display, and a failed display
 * reports an error and resets consent through a ConsentFormDismisser. On success the form is
 * linked to lifecycle callbacks, the activity, the dismisser and the dialog before its view is
 * told the message was presented.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;

import kotlin.jvm.internal.Intrinsics;

import config.FormConfig;

import consent.callbacks.ConsentFormPresenter;

import java.util.Objects;

import ump.ConfigRunnable;
import ump.ConsentForm;
import ump.ConsentFormView;
import ump.ConsentInformation;
import ump.ConsentLifecycleCallbacks;
import ump.FormError;
import ump.Handlers;

public final class ConsentFormDisplayer implements ConsentFormPresenter {
    public final ConsentInformation consentInfo;
    public final Activity activity;

    public ConsentFormDisplayer(final Activity activity, final ConsentInformation consentInfo) {
        this.consentInfo = consentInfo;
        this.activity = activity;
    }

    @Override
    public final void showForm(final ConsentForm consentForm) {
        final ConsentInformation consentInformation = consentInfo;
        Intrinsics.checkNotNullParameter(consentInformation, "$consentInformation");
        final Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        // Any other status returns at once, without touching the form, the thread check or the
        // dismisser.
        if (consentInformation.getConsentStatus() == 2) {
            final ConsentFormDismisser consentFormDismisser = new ConsentFormDismisser(activity, consentInformation);
            final Handler handler = Handlers.handler;
            // The thread is checked only after the status test, so a call from another thread with
            // any other status returns quietly instead of throwing.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("Method must be call on main thread.");
            }
            // The form may only be shown once
            if (!consentForm.shown.compareAndSet(false, true)) {
                // The message depends on privacyOptions: when it is true the caller hears that the
                // privacy options form is still loading, otherwise that show was already called
                // once.
                new FormError(3,
                        true != consentForm.privacyOptions ? "ConsentForm#show can only be invoked once."
                        : "Privacy options form is being loading. Please try again later.").report();
                consentFormDismisser.resetConsent();
            }
            else {
                final ConsentFormView view = consentForm.view;
                final FormConfig config = view.config;
                Objects.requireNonNull(config);
                final ConfigRunnable configRunnable = new ConfigRunnable(config, 0);
                // The config work is posted to the view's handler rather than run inline, so it
                // happens later on that handler's thread.
                view.handler.post(configRunnable);
                // The callbacks are registered with the whole application and also kept on the
                // form, tying the form to this activity beyond this call.
                final ConsentLifecycleCallbacks consentLifecycleCallbacks = new ConsentLifecycleCallbacks(consentForm, activity);
                consentForm.application.registerActivityLifecycleCallbacks(consentLifecycleCallbacks);
                consentForm.lifecycleCallbacks.set(consentLifecycleCallbacks);
                consentForm.activityHolder.activity = activity;
                final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
                dialog.setContentView(consentForm.view);
                // The dialog is not cancelable, so back presses and outside touches do not close
                // it.
                dialog.setCancelable(false);
                final Window window = dialog.getWindow();
                // When getWindow returns null, the form is already marked shown and its callbacks
                // registered, and this path only reports the error and resets consent.
                if (window == null) {
                    new FormError(3, "Activity with null windows is passed in.").report();
                    consentFormDismisser.resetConsent();
                }
                else {
                    window.setLayout(-1, -1);
                    window.setBackgroundDrawable(new ColorDrawable(0));
                    window.setFlags(16777216, 16777216);
                    // The dismisser is stored before show, so it is already in place when the
                    // dialog becomes visible.
                    consentForm.dismisser.set(consentFormDismisser);
                    dialog.show();
                    consentForm.dialog = dialog;
                    consentForm.view.addMessage("UMP_messagePresented", "");
                }
            }
        }
    }
}

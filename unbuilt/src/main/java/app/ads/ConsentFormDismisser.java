package app.ads;

import android.app.Activity;

import com.google.android.gms.internal.ads.gq1;

import dialogs.ConsentDialogs;

import ump.ConsentInformation;

/**
 * Resets consent through ConsentDialogs for the activity and consent information it was built
 * with; used when the form cannot be shown.
 */
public final class ConsentFormDismisser {
    public final Activity activity;
    public final ConsentInformation consentInfo;

    public ConsentFormDismisser(final Activity activity, final ConsentInformation consentInfo) {
        this.activity = activity;
        this.consentInfo = consentInfo;
    }

    public final void resetConsent() {
        final Activity activity = this.activity;
        gq1.f("$activity", activity);
        final ConsentInformation consentInformation = consentInfo;
        gq1.f("$consentInformation", consentInformation);
        ConsentDialogs.reset(activity, consentInformation);
    }
}

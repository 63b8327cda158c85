/*
 * Keeps an activity and its consent information for a later resetConsent, which passes both to
 * ConsentDialogs.reset; ConsentFormDisplayer resets after a failed show.
 */
package app.ads;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;

import dialogs.ConsentDialogs;

import ump.ConsentInformation;

public final class ConsentFormDismisser {
    public final Activity activity;
    public final ConsentInformation consentInfo;

    public ConsentFormDismisser(final Activity activity, final ConsentInformation consentInfo) {
        this.activity = activity;
        this.consentInfo = consentInfo;
    }

    public final void resetConsent() {
        final Activity activity = this.activity;
        // Kotlin's check throws NullPointerException when a field is null, so reset never receives
        // a null argument.
        Intrinsics.checkNotNullParameter(activity, "$activity");
        final ConsentInformation consentInformation = consentInfo;
        Intrinsics.checkNotNullParameter(consentInformation, "$consentInformation");
        ConsentDialogs.reset(activity, consentInformation);
    }
}

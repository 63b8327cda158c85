/*
 * Connects a PrivacyPolicyActivity to its layout. It casts the required web view, switch and label
 * into activity fields. It also forwards each checked-state change of the switch to the activity.
 * The switch is assigned to its field before its listener is attached, and the label is bound
 * last.
 */
package com.ixnetia.ocr.settings;

import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import com.ixnetia.ocr.R;

import butterknife.internal.Utils;

public class PrivacyPolicyActivity_ViewBinding implements Unbinder {
    public View trackingToggle;

    public PrivacyPolicyActivity_ViewBinding(final PrivacyPolicyActivity privacyPolicyActivity, View view) {
        View webViewSource = Utils.findRequiredView(view, R.id.webview, "field 'mWebView'");
        privacyPolicyActivity.mWebView = Utils.castView(webViewSource, R.id.webview, "field 'mWebView'", WebView.class);
        // The description names both the field and the method, so a missing-view error mentions
        // both uses of this view.
        View toggleView = Utils.findRequiredView(view, R.id.tracking_toggle, "field 'mSwitchCompat' and method 'onDataTrackingToggled'");
        privacyPolicyActivity.mSwitchCompat = Utils.castView(toggleView, R.id.tracking_toggle, "field 'mSwitchCompat'", SwitchCompat.class);
        // The same view object is kept here and in the activity's mSwitchCompat field.
        this.trackingToggle = toggleView;
        ((CompoundButton) toggleView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override

            public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                // z is the new checked state, and this runs on every change, including
                // programmatic setChecked calls made after binding.
                privacyPolicyActivity.onDataTrackingToggled(z);
            }
        });
        // If this id is missing, the exception comes after the switch listener is already
        // attached.
        privacyPolicyActivity.mTrackingLabel = Utils.castView(Utils.findRequiredView(view, R.id.tacking_label, "field 'mTrackingLabel'"), R.id.tacking_label, "field 'mTrackingLabel'", TextView.class);
    }

    /**
     * Nothing is cleared here, so the activity fields and the switch listener remain set.
     */
    @Override
    public void unbind() {
    }
}

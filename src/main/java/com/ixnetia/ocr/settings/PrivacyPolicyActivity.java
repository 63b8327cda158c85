package com.ixnetia.ocr.settings;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import analytics.Tracker;
import app.chip.CheckChangeListener;
import app.main.BaseActivity;
import butterknife.ButterKnife;
import ui.privacy.PrivacyPolicyBinding;

import com.ixnetia.ocr.R;

/**
 * The privacy policy and the data-tracking switch. The screen is laid out through its view binding
 * (PrivacyPolicyBinding); the Butter Knife binding hands the switch on to the same listener.
 */
public class PrivacyPolicyActivity extends BaseActivity {
    public PrivacyPolicyBinding binding;
    public Tracker tracker;
    public WebView mWebView;
    public SwitchCompat mSwitchCompat;
    public TextView mTrackingLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tracker = new Tracker(this);
        binding = PrivacyPolicyBinding.inflate(getLayoutInflater());
        setContentView((android.view.View) binding.root);
        ((TextView) ((PrivacyPolicyBinding) binding.data).extra).setText(R.string.privacy_policy);
        // The saved value is true when tracking is off.
        boolean trackingOff = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("tracking_key", false);
        ((TextView) binding.value).setText(trackingOff ? R.string.data_tracking_off : R.string.data_tracking_on);
        ((SwitchCompat) binding.items).setChecked(!trackingOff);
        ((WebView) binding.extra).loadData(getString(R.string.privacy_policy_text), "text/html", "utf-8");
        ButterKnife.bind(this);
    }

    public void onDataTrackingToggled(boolean isChecked) {
        new CheckChangeListener(this, 1).onCheckedChanged(mSwitchCompat, isChecked);
    }

    @Override
    public int getIconRes() {
        return -1;
    }

    @Override
    public String getScreenTag() {
        return "PrivacyPolicyActivity";
    }
}

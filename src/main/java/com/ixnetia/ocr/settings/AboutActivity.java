/*
 * Shows the app's version name, read from the package manager, in a view that Butter Knife binds.
 * It offers two click handlers: one shows the licence text in an OK dialog, and the other opens
 * PrivacyPolicyActivity.
 */
package com.ixnetia.ocr.settings;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.main.BaseActivity;
import butterknife.ButterKnife;

import com.ixnetia.ocr.R;

/** About: the version name, the licences and the privacy policy. */
public class AboutActivity extends BaseActivity {
    public TextView mVersionView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Binding must come after setContentView, because the views only exist then. It must also
        // come before mVersionView is used, since that field is null until bound.
        ButterKnife.bind(this);
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            mVersionView.setText(getString(R.string.version, versionName));
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is installed while it runs, so this lookup is not expected to
            // fail; the checked exception is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    public void clickOnLicense() {
        new AlertDialog.Builder(this).setTitle(R.string.licences).setMessage(R.string.licences_text)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    public void clickOnPrivacyPolicy() {
        startActivity(new Intent(this, PrivacyPolicyActivity.class));
    }

    @Override
    public int getIconRes() {
        return -1;
    }

    @Override
    public String getScreenTag() {
        return "AboutActivity";
    }
}

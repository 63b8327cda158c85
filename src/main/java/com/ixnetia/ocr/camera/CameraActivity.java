/*
 * Hosts the camera screen: it configures the window, shows the camera layout and fixes the
 * orientation.
 */
package com.ixnetia.ocr.camera;

import android.content.pm.ActivityInfo;
import app.main.BaseActivity;

import android.os.Bundle;

import com.ixnetia.ocr.R;

import util.CompatUtilsKt;

public final class CameraActivity extends BaseActivity {
    @Override
    public final int getIconRes() {
        // Returns -1 where other screens return a resource ID.
        return -1;
    }

    @Override
    public final String getScreenTag() {
        // A fixed tag that identifies this screen.
        return "CameraActivity";
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The window is configured before the content view is set.
        CompatUtilsKt.configureWindow(this, true);
        setContentView(R.layout.activity_camera);
        // The camera screen stays portrait whatever the device rotation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}

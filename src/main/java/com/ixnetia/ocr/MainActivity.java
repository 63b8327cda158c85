package com.ixnetia.ocr;

import android.os.Bundle;

import app.main.BaseActivity;

/**
 * The launcher screen: it hosts the navigation graph in R.id.nav_host_fragment_container.
 */
public final class MainActivity extends BaseActivity {
    @Override
    public final int getIconRes() {
        return -1;
    }

    @Override
    public final String getScreenTag() {
        return "MainActivity";
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
    }
}

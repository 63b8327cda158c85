package com.ixnetia.ocr;

import android.app.Application;

/**
 * The app's Application: the view models reach the app's resources and cache through it.
 */
public class TextFairyApplication extends Application {
    /** The running application, set when it is created. */
    public static TextFairyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}

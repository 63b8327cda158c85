package com.ixnetia.ocr;

import android.app.Application;

/**
 * The app's Application: the view models reach the app's resources and cache through it.
 */
public class TextFairyApplication extends Application {
}

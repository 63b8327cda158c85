package com.googlecode.leptonica.android;

import android.graphics.Bitmap;

/**
 * Stand-in for the Leptonica image of the OCR library the app was built with: it holds the
 * picture as an Android Bitmap. d() recycles it.
 */
public class Pix implements java.io.Closeable {
    public Bitmap bitmap;

    public Pix(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }

    /** recycle */
    public void d() {
        bitmap = null;
    }

    @Override
    public void close() {
        d();
    }
}

package com.googlecode.leptonica.android;

import android.graphics.Bitmap;

/**
 * Stand-in for the Leptonica image of the OCR library the app was built with: it holds the
 * picture as an Android Bitmap. d() recycles it; a clone shares the picture, as leptonica's does,
 * so X (the native picture) is the same for both.
 */
public class Pix implements java.io.Closeable {
    public Bitmap bitmap;
    public final Object X;

    public Pix(Bitmap bitmap) {
        this(bitmap, new Object());
    }

    private Pix(Bitmap bitmap, Object picture) {
        this.bitmap = bitmap;
        this.X = picture;
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }

    @Override
    public Pix clone() {
        return new Pix(bitmap, X);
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

package com.googlecode.leptonica.android;

import android.graphics.Bitmap;

/**
 * Stand-in for leptonica's Scale of the OCR library the app was built with: b() scales a picture
 * by a factor, each side rounded and at least one pixel.
 */
public final class Scale {
    private Scale() {
    }

    public static Pix b(Pix pix, float scale) {
        int width = Math.max(1, Math.round(pix.getWidth() * scale));
        int height = Math.max(1, Math.round(pix.getHeight() * scale));
        return new Pix(Bitmap.createScaledBitmap(pix.bitmap, width, height, true));
    }
}

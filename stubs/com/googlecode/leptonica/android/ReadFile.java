package com.googlecode.leptonica.android;

import android.graphics.Bitmap;

/** Stand-in for Leptonica's reader of the OCR library: a Bitmap becomes a Pix (a copy of it). */
public final class ReadFile {
    private ReadFile() {
    }

    public static Pix a(Bitmap bitmap) {
        return readBitmap(bitmap);
    }

    public static Pix readBitmap(Bitmap bitmap) {
        return new Pix(bitmap.copy(Bitmap.Config.ARGB_8888, false));
    }
}

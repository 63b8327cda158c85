package com.googlecode.leptonica.android;

import android.graphics.Bitmap;

/** Stand-in for Leptonica's writer of the OCR library: a Pix becomes a Bitmap (a copy of it). */
public final class WriteFile {
    private WriteFile() {
    }

    public static Bitmap a(Pix pix) {
        return pix.bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }
}

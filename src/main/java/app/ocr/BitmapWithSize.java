/*
 * Pairs a Bitmap with the int sample size that goes with it, as an immutable value whose equals,
 * hashCode and toString all cover both fields.
 */
package app.ocr;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

public final class BitmapWithSize {

    public final int sampleSize;

    public final Bitmap bitmap;

    public BitmapWithSize(Bitmap bitmap, int sampleSize) {
        this.bitmap = bitmap;
        this.sampleSize = sampleSize;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BitmapWithSize)) return false;
        final BitmapWithSize bitmapWithSize = (BitmapWithSize) o;
        if (!Intrinsics.areEqual(bitmap, bitmapWithSize.bitmap)) return false;
            return sampleSize == bitmapWithSize.sampleSize;
    }

    @Override
    public final int hashCode() {
        // The bitmap's hash is multiplied by 31 and then sampleSize is added, so a bitmap hashing
        // to 10 with sampleSize 4 gives 314.
        return bitmap.hashCode() * 31 + sampleSize;
    }

    @Override
    public final String toString() {
        return "BitmapWithSize(bitmap=" + this.bitmap + ", sampleSize=" + this.sampleSize + ")";
    }
}

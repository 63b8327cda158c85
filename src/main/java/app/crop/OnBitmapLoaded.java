/*
 * Result of loading an image from a URI: the scaled bitmap and the detected quad. A null bitmap
 * sends update to Error, and an empty quad makes it use the whole image.
 */
package app.crop;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class OnBitmapLoaded extends CropEvent {
    public final Bitmap bitmap;
    public final List<Float> quad;

    public OnBitmapLoaded(Bitmap bitmap2, List<Float> quad2) {
        Intrinsics.checkNotNullParameter(quad2, "quad");
        this.bitmap = bitmap2;
        this.quad = quad2;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnBitmapLoaded)) {
            return false;
        }
        OnBitmapLoaded onBitmapLoaded = (OnBitmapLoaded) obj;
        if (!Intrinsics.areEqual(this.bitmap, onBitmapLoaded.bitmap)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.quad, onBitmapLoaded.quad)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        Bitmap bitmap2 = this.bitmap;
        int hashCode;
        if (bitmap2 == null) {
            hashCode = 0;
        } else {
            hashCode = bitmap2.hashCode();
        }
        // A null bitmap hashes as 0, matching equals, where two null bitmaps are equal.
        return this.quad.hashCode() + (hashCode * 31);
    }

    public String toString() {
        return "OnBitmapLoaded(bitmap=" + this.bitmap + ", quad=" + this.quad + ")";
    }
}

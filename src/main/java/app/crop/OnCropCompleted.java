/*
 * Result of the warp: the straight page, or null on failure, and the quad's area as a share of the
 * shown bitmap's area.
 */
package app.crop;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

public final class OnCropCompleted extends CropEvent {
    public final Bitmap bitmap;
    public final float percentageCropped;

    public OnCropCompleted(Bitmap bitmap2, float f) {
        this.bitmap = bitmap2;
        this.percentageCropped = f;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnCropCompleted)) {
            return false;
        }
        OnCropCompleted onCropCompleted = (OnCropCompleted) obj;
        if (!Intrinsics.areEqual(this.bitmap, onCropCompleted.bitmap)) {
            return false;
        }
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0. This matches
        // floatToIntBits in hashCode.
        if (Float.compare(this.percentageCropped, onCropCompleted.percentageCropped) != 0) {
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
        return Float.floatToIntBits(this.percentageCropped) + (hashCode * 31);
    }

    public String toString() {
        return "OnCropCompleted(bitmap=" + this.bitmap + ", percentageCropped=" + this.percentageCropped + ")";
    }
}

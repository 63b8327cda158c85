/*
 * Holds one crop result in final fields: a bitmap, corner coordinates, the crop rectangle and a
 * rotation value. Only cropRect is null-checked, so bitmap and corners may be null.
 */
package app.camera;

import android.graphics.Bitmap;
import android.graphics.Rect;

import kotlin.jvm.internal.Intrinsics;

public final class CropResult {

    public final Bitmap bitmap;

    public final float[] corners;

    public final Rect cropRect;

    public final int rotation;

    public CropResult(Bitmap bitmap, float[] corners, Rect cropRect, int rotation) {
        Intrinsics.checkNotNullParameter(cropRect, "cropRect");
        this.bitmap = bitmap;
        this.corners = corners;
        this.cropRect = cropRect;
        this.rotation = rotation;
    }
}

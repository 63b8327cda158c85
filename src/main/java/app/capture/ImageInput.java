/*
 * Pipeline operation carrying one frame with its transformation matrix and crop rectangle.
 */
package app.capture;

import android.graphics.Rect;

import com.google.android.gms.internal.ads.gq1;
import kotlin.jvm.internal.Intrinsics;

import androidx.camera.core.ImageProxy;

/**
 * A camera frame with its matrix and crop rectangle.
 */
public final class ImageInput extends ProcessingOp {
    public final ImageProxy imageProxy;
    public final float[] matrix;
    public final Rect cropRect;

    /**
     * The frame and the crop rectangle must be non-null or this throws; the matrix is stored
     * unchecked and may be null.
     */
    public ImageInput(ImageProxy imageProxy, float[] matrix, Rect cropRect) {
        Intrinsics.checkNotNullParameter(imageProxy, "imageProxy");
        Intrinsics.checkNotNullParameter(cropRect, "cropRect");
        this.imageProxy = imageProxy;
        this.matrix = matrix;
        this.cropRect = cropRect;
    }
}

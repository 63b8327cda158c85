/*
 * Result of filtering: the output bitmap and the filter used, which update stores together as
 * FilterData.
 */
package app.crop;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

public final class OnBitmapFiltered extends CropEvent {
    public final Bitmap bitmap;
    public final CropFilter filter;

    public OnBitmapFiltered(Bitmap bitmap, CropFilter cropFilter) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        Intrinsics.checkNotNullParameter(cropFilter, "filter");
        this.bitmap = bitmap;
        this.filter = cropFilter;
    }
}

/*
 * Effect to filter a bitmap with a CropFilter. handleEffect answers Original at once and runs
 * other filters in the background.
 */
package app.crop;

import android.app.Application;
import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

public final class ApplyFilter extends EntryController {
    public final Bitmap bitmap;
    public final CropFilter filter;

    public ApplyFilter(Application application, Bitmap bitmap2, CropFilter cropFilter) {
        Intrinsics.checkNotNullParameter(bitmap2, "bitmap");
        Intrinsics.checkNotNullParameter(cropFilter, "filter");
        this.bitmap = bitmap2;
        this.filter = cropFilter;
    }
}

package app.crop;

import android.app.Application;
import android.graphics.Bitmap;

import com.google.android.gms.internal.ads.gq1;

/**
 * Carries the bitmap and filter to apply. Compared by identity.
 */
public final class ApplyFilter extends EntryController {
    public final Bitmap bitmap;
    public final CropFilter filter;

    public ApplyFilter(Application application, Bitmap bitmap2, CropFilter cropFilter) {
        gq1.f("bitmap", bitmap2);
        gq1.f("filter", cropFilter);
        this.bitmap = bitmap2;
        this.filter = cropFilter;
    }
}

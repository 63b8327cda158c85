package app.crop;

import android.graphics.Bitmap;

import com.google.android.gms.internal.ads.gq1;

/**
 * No equals override, so events compare by identity.
 */
public final class OnBitmapFiltered extends CropEvent {
    public final Bitmap bitmap;
    public final CropFilter filter;

    public OnBitmapFiltered(Bitmap bitmap, CropFilter cropFilter) {
        gq1.f("bitmap", bitmap);
        gq1.f("filter", cropFilter);
        this.bitmap = bitmap;
        this.filter = cropFilter;
    }
}

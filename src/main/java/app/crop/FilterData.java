/*
 * Pairs the chosen filter with the bitmap it produced. The bitmap is null until a filtered result
 * arrives, and until then toUiState shows the cropped bitmap.
 */
package app.crop;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

public final class FilterData {
    public final Bitmap bitmap;
    public final CropFilter filter;

    public FilterData(Bitmap bitmap2, CropFilter cropFilter) {
        this.bitmap = bitmap2;
        this.filter = cropFilter;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilterData)) {
            return false;
        }
        FilterData filterData = (FilterData) obj;
        if (!Intrinsics.areEqual(this.bitmap, filterData.bitmap)) {
            return false;
        }
        if (this.filter == filterData.filter) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        Bitmap bitmap2 = this.bitmap;
        int hashCode;
        if (bitmap2 == null) {
            hashCode = 0;
        } else {
            hashCode = bitmap2.hashCode();
        }
        // A null bitmap hashes as 0. This matches equals, where two null bitmaps count as equal
        // and other bitmaps compare by their own equals.
        return this.filter.hashCode() + (hashCode * 31);
    }

    public String toString() {
        return "FilterData(bitmap=" + this.bitmap + ", filter=" + this.filter + ")";
    }
}

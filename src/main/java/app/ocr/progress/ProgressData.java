/*
 * Immutable progress snapshot: page numbers, percent, preview Uri, page and line rectangles, and a
 * count. toParams turns it into a WorkManager Data map. The seven-argument constructor sets every
 * field directly, while the three-argument constructor and copy read bit masks to choose between
 * defaults, reused values and new values. equals, hashCode and toString cover all seven fields.
 */
package app.ocr.progress;

import android.graphics.Rect;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import androidx.work.Data;
import kotlin.Pair;
import text.Strings;

public final class ProgressData {
    public final int currentPage;
    public final int pageCount;
    public final int percent;
    public final Uri previewImage;
    public final Rect pageBounds;
    public final Rect lineBounds;
    public final int progressCount; // stored under the "count" key

    public ProgressData(final int currentPage,
                        final int pageCount,
                        final int percent,
                        final Uri previewImage,
                        final Rect pageBounds,
                        final Rect lineBounds,
                        final int progressCount) {
        this.currentPage = currentPage;
        this.pageCount = pageCount;
        this.percent = percent;
        this.previewImage = previewImage;
        this.pageBounds = pageBounds;
        this.lineBounds = lineBounds;
        this.progressCount = progressCount;
    }

    /**
     * Bit 1 zeroes currentPage and bit 2 zeroes pageCount. Bits 0x10 and 0x20 give empty Rects for
     * the page and line bounds, and leaving either bit clear leaves that bound null. Percent,
     * preview and count always start at 0 or null. Example: mask 0x30 with (3, 10) keeps 3 and 10
     * and gives two empty Rects.
     */
    public ProgressData(int currentPage, int pageCount, int defaultsMask) {
        this((defaultsMask & 1) != 0 ? 0 : currentPage, (defaultsMask & 2) != 0 ? 0 : pageCount, 0, null,
                (defaultsMask & 0x10) != 0 ? new Rect() : null, (defaultsMask & 0x20) != 0 ? new Rect() : null, 0);
    }

    /**
     * Writes the keys CurrentPage, PageCount, Progress, Preview, PageBounds, LineBounds and count.
     * The preview is stored as its string or as null, and each Rect is stored as its
     * flattenToString text, so both Rects must be non-null here.
     */
    public final Data toParams() {
        Pair[] pairs = new Pair[]{new Pair("CurrentPage", this.currentPage), new Pair("PageCount", this.pageCount), new Pair("Progress", this.percent), new Pair("Preview", this.previewImage != null ? this.previewImage.toString() : null), new Pair("PageBounds", this.pageBounds.flattenToString()), new Pair("LineBounds", this.lineBounds.flattenToString()), new Pair("count", this.progressCount)};
        Data.Builder builder = new Data.Builder();

        // Data.Builder.put picks the stored type from each value's runtime class, so ints stay
        // ints and strings stay strings.
        for (Pair pair : pairs) {
            builder.put((String) pair.getFirst(), pair.getSecond());
        }

        return builder.build();
    }

    // Bits of the mask select which values are taken from the source instance.
    public static ProgressData copy(ProgressData data, int newPercent, Uri newPreviewImage, Rect newPageBounds, Rect newLineBounds, int newProgressCount, int mask) {
        // Bits 1 and 2 keep the source page numbers, and when clear they give 0 rather than a new
        // value. Bits 4 through 64 keep percent, preview, page bounds, line bounds and count, and
        // otherwise take the matching new argument. Example: mask 3 with newPercent 50 keeps both
        // page numbers and takes 50 plus the other new arguments.
        int currentPage = (mask & 1) != 0 ? data.currentPage : 0;
        int pageCount = (mask & 2) != 0 ? data.pageCount : 0;
        int percent = (mask & 4) != 0 ? data.percent : newPercent;
        Uri previewImage = (mask & 8) != 0 ? data.previewImage : newPreviewImage;
        Rect pageBounds = (mask & 16) != 0 ? data.pageBounds : newPageBounds;
        Rect lineBounds = (mask & 32) != 0 ? data.lineBounds : newLineBounds;
        int progressCount = (mask & 64) != 0 ? data.progressCount : newProgressCount;
        return new ProgressData(currentPage, pageCount, percent, previewImage, pageBounds, lineBounds, progressCount);
    }

    /**
     * The Uri and Rect fields go through Intrinsics.areEqual, which counts two nulls as equal and
     * otherwise calls equals. The ints are compared with ==.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProgressData)) {
            return false;
        }
        ProgressData that = (ProgressData) other;
        if (this.currentPage != that.currentPage) {
            return false;
        }
        if (this.pageCount != that.pageCount) {
            return false;
        }
        if (this.percent != that.percent) {
            return false;
        }
        if (!Intrinsics.areEqual(this.previewImage, that.previewImage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pageBounds, that.pageBounds)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lineBounds, that.lineBounds)) {
            return false;
        }
        return this.progressCount == that.progressCount;
    }

    /**
     * Folds the fields in declaration order with multiplier 31. A null preview counts as 0, but
     * both Rects are dereferenced, so they must be non-null. Example: pages 1 and 2 with percent 0
     * give (1*31+2)*31+0 = 1023 before the remaining fields are folded in.
     */
    @Override
    public final int hashCode() {
        int result = (this.currentPage * 31 + this.pageCount) * 31 + this.percent;
        Uri preview = this.previewImage;
        return ((((result * 31 + (preview == null ? 0 : preview.hashCode())) * 31 + this.pageBounds.hashCode()) * 31 + this.lineBounds.hashCode()) * 31) + this.progressCount;
    }

    /**
     * Lists the fields as name=value in declaration order. The last int and the closing
     * parenthesis are handed to Strings.appendTail, and its result is returned.
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ProgressData(currentPage=");
        builder.append(this.currentPage);
        builder.append(", pageCount=");
        builder.append(this.pageCount);
        builder.append(", percent=");
        builder.append(this.percent);
        builder.append(", previewImage=");
        builder.append(this.previewImage);
        builder.append(", pageBounds=");
        builder.append(this.pageBounds);
        builder.append(", lineBounds=");
        builder.append(this.lineBounds);
        builder.append(", progressCount=");
        return Strings.appendTail(builder, this.progressCount, ")");
    }
}

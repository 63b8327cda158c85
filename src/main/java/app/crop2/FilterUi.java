/*
 * Holds the UI state of the filter step: the chosen filter, an optional bitmap, the crop quad, the
 * rotation and optional text box data. It is another CropUiState subclass. equals and hashCode
 * cover all five fields, and the nullable bitmap and text box data are handled without
 * dereferencing them.
 */
package app.crop2;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.crop.CropFilter;

import java.util.List;

public final class FilterUi extends CropUiState {

    @NotNull
    public final CropFilter filter;

    @Nullable
    public final Bitmap bitmap;

    /**
     * Corner coordinates as boxed floats. Equality is element by element in order, using
     * Float.equals.
     */
    @NotNull
    public final List<Float> cropQuad;

    public final int rotatedDegrees;

    @Nullable
    public final TextBoxData textBoxes;

    public FilterUi(@NotNull CropFilter filter, @Nullable Bitmap bitmap, @NotNull List<Float> cropQuad, int rotatedDegrees, @Nullable TextBoxData textBoxes) {
        super();
        // Only filter and cropQuad are checked at run time; bitmap and textBoxes may be null.
        Intrinsics.checkNotNullParameter(filter, "filter");
        Intrinsics.checkNotNullParameter(cropQuad, "cropQuad");
        this.filter = filter;
        this.bitmap = bitmap;
        this.cropQuad = cropQuad;
        this.rotatedDegrees = rotatedDegrees;
        this.textBoxes = textBoxes;
    }

    @NotNull
    public String toString() {
        return "FilterUi(filter=" + this.filter + ", bitmap=" + this.bitmap + ", cropQuad=" + this.cropQuad + ", rotatedDegrees=" + this.rotatedDegrees + ", textBoxes=" + this.textBoxes + ')';
    }

    public int hashCode() {
        int result = this.filter.hashCode();
        // A null bitmap contributes 0, so a null bitmap and one hashing to 0 differ only in
        // equals.
        result = result * 31 + (this.bitmap == null ? 0 : this.bitmap.hashCode());
        result = result * 31 + this.cropQuad.hashCode();
        // Integer.hashCode returns the value itself, so a rotation of 90 adds 90.
        result = result * 31 + java.lang.Integer.hashCode(this.rotatedDegrees);
        result = result * 31 + (this.textBoxes == null ? 0 : this.textBoxes.hashCode());
        return result;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FilterUi)) {
            return false;
        }
        FilterUi that = (FilterUi) other;

        // Null-safe even though filter is checked non-null in the constructor.
        if (!java.util.Objects.equals(this.filter, that.filter)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bitmap, that.bitmap)) {
            return false;
        }
        // List equality needs the same values in the same order, so a quad whose corners start at
        // a different corner is unequal.
        if (!Intrinsics.areEqual(this.cropQuad, that.cropQuad)) {
            return false;
        }
        if (this.rotatedDegrees != that.rotatedDegrees) {
            return false;
        }
        if (!Intrinsics.areEqual(this.textBoxes, that.textBoxes)) {
            return false;
        }
        return true;
    }
}

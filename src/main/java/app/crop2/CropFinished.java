/*
 * Holds the result of a finished crop: the bitmap, how much was cropped, the text boxes and the
 * filter. It sits alongside the other crop UI states as a subclass of CropUiState. equals,
 * hashCode and toString use all four fields.
 */
package app.crop2;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.crop.CropFilter;
import model.TextBox;

import java.util.List;

public final class CropFinished extends CropUiState {

    @NotNull
    public final Bitmap bitmap;

    /**
     * Compared with Float.compare in equals and hashed through floatToIntBits, so NaN equals NaN
     * but 0f and -0f count as different.
     */
    public final float percentageCropped;

    @NotNull
    public final List<TextBox> textBoxes;

    @NotNull
    public final CropFilter filter;

    /**
     * Only filter is null-checked at run time; hashCode dereferences bitmap and textBoxes
     * directly, so both must be non-null as annotated.
     */
    public CropFinished(float percentageCropped, @NotNull Bitmap bitmap, @NotNull CropFilter filter, @NotNull List<TextBox> textBoxes) {
        super();
        Intrinsics.checkNotNullParameter(filter, "filter");
        this.bitmap = bitmap;
        this.percentageCropped = percentageCropped;
        this.textBoxes = textBoxes;
        this.filter = filter;
    }

    @NotNull
    public String toString() {
        return "CropFinished(bitmap=" + this.bitmap + ", percentageCropped=" + this.percentageCropped + ", textBoxes=" + this.textBoxes + ", filter=" + this.filter + ')';
    }

    public int hashCode() {
        int result = this.bitmap.hashCode();
        // floatToIntBits matches the Float.compare test in equals, so two equal instances always
        // hash the same.
        result = result * 31 + java.lang.Float.floatToIntBits(this.percentageCropped);
        result = result * 31 + this.textBoxes.hashCode();
        result = result * 31 + this.filter.hashCode();
        return result;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CropFinished)) {
            return false;
        }
        CropFinished that = (CropFinished) other;

        if (!Intrinsics.areEqual(this.bitmap, that.bitmap)) {
            return false;
        }
        if (java.lang.Float.compare(this.percentageCropped, that.percentageCropped) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.textBoxes, that.textBoxes)) {
            return false;
        }
        if (!java.util.Objects.equals(this.filter, that.filter)) {
            return false;
        }
        return true;
    }
}

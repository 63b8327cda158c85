/*
 * Holds the UI state of free cropping: an optional bitmap, the crop quad, the rotation in degrees
 * and optional text box data. It carries no filter, unlike the filter state. equals and hashCode
 * cover all four fields.
 */
package app.crop2;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public final class FreeCropUi extends CropUiState {

    @Nullable
    public final Bitmap bitmap;

    @NotNull
    public final List<Float> cropQuad;

    public final int degreesRotated;

    @Nullable
    public final TextBoxData textBoxes;

    public FreeCropUi(@Nullable Bitmap bitmap, @NotNull List<Float> cropQuad, int degreesRotated, @Nullable TextBoxData textBoxes) {
        super();
        // cropQuad is the only field checked at run time; bitmap and textBoxes may be null.
        Intrinsics.checkNotNullParameter(cropQuad, "cropQuad");
        this.bitmap = bitmap;
        this.cropQuad = cropQuad;
        this.degreesRotated = degreesRotated;
        this.textBoxes = textBoxes;
    }

    @NotNull
    public String toString() {
        return "FreeCropUi(bitmap=" + this.bitmap + ", cropQuad=" + this.cropQuad + ", degreesRotated=" + this.degreesRotated + ", textBoxes=" + this.textBoxes + ')';
    }

    public int hashCode() {
        // A null bitmap starts the hash at 0; each later field is folded in by multiplying by 31.
        int result = this.bitmap == null ? 0 : this.bitmap.hashCode();
        result = result * 31 + this.cropQuad.hashCode();
        // Integer.hashCode is the plain value, so 0 and 360 degrees hash differently and are
        // unequal.
        result = result * 31 + java.lang.Integer.hashCode(this.degreesRotated);
        result = result * 31 + (this.textBoxes == null ? 0 : this.textBoxes.hashCode());
        return result;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FreeCropUi)) {
            return false;
        }
        FreeCropUi that = (FreeCropUi) other;

        if (!Intrinsics.areEqual(this.bitmap, that.bitmap)) {
            return false;
        }
        // List equality is ordered and element-wise through Float.equals.
        if (!Intrinsics.areEqual(this.cropQuad, that.cropQuad)) {
            return false;
        }
        if (this.degreesRotated != that.degreesRotated) {
            return false;
        }
        // Compares the text box data by TextBoxData.equals, which covers boxes, quad and original
        // size.
        if (!Intrinsics.areEqual(this.textBoxes, that.textBoxes)) {
            return false;
        }
        return true;
    }
}

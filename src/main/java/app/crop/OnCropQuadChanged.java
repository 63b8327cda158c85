/*
 * Carries a quad edited on screen, which update stores unchanged as the model's cropQuad.
 */
package app.crop;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class OnCropQuadChanged extends CropEvent {
    public final List<Float> cropQuad;

    public OnCropQuadChanged(List<Float> list) {
        // Not null-checked. A quad that is used for cropping needs eight coordinates, because
        // quadArea reads eight.
        this.cropQuad = list;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnCropQuadChanged)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cropQuad, ((OnCropQuadChanged) obj).cropQuad)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.cropQuad.hashCode();
    }

    public String toString() {
        return "OnCropQuadChanged(cropQuad=" + this.cropQuad + ")";
    }
}

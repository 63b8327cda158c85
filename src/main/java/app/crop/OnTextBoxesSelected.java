/*
 * Indices of the text boxes chosen on screen. update picks those boxes from the model and finishes
 * the crop.
 */
package app.crop;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class OnTextBoxesSelected extends CropEvent {
    public final List<Integer> selectedTexts;

    public OnTextBoxesSelected(List<Integer> list) {
        // Each index must lie within the model's box list, and a repeated index selects that box
        // twice.
        this.selectedTexts = list;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnTextBoxesSelected)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selectedTexts, ((OnTextBoxesSelected) obj).selectedTexts)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.selectedTexts.hashCode();
    }

    public String toString() {
        return "OnTextBoxesSelected(selectedTexts=" + this.selectedTexts + ")";
    }
}

/*
 * Bundles the text boxes found on an image with the crop quad and the original image size.
 * withTextBoxes makes a copy that carries a new box list. equals and hashCode compare all three
 * fields, and a null box list is allowed.
 */
package app.crop2;

import android.util.Size;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import model.TextBox;

import java.util.ArrayList;
import java.util.List;

public final class TextBoxData {
    /**
     * Nullable, so readers must check it before iterating.
     */
    @Nullable
    public final List<TextBox> textBoxes;
    @NotNull
    public final List<Float> cropQuad;
    @NotNull
    public final Size originalSize;

    public TextBoxData(@Nullable List<TextBox> textBoxes, @NotNull List<Float> cropQuad, @NotNull Size originalSize) {
        Intrinsics.checkNotNullParameter(cropQuad, "cropQuad");
        this.textBoxes = textBoxes;
        this.cropQuad = cropQuad;
        this.originalSize = originalSize;
    }

    /**
     * The copy shares the same cropQuad list and Size instance as the source; only the box list is
     * replaced.
     */
    public static TextBoxData withTextBoxes(TextBoxData textBoxData, ArrayList<TextBox> textBoxList) {
        return new TextBoxData(textBoxList, textBoxData.cropQuad, textBoxData.originalSize);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof TextBoxData)) return false;

        TextBoxData that = (TextBoxData) o;

        if (!Intrinsics.areEqual(textBoxes, that.textBoxes)) return false;
        if (!Intrinsics.areEqual(cropQuad, that.cropQuad)) return false;
        // Size equality compares width and height.
        return Intrinsics.areEqual(originalSize, that.originalSize);
    }

    @Override
    public int hashCode() {
        // A null box list hashes to 0, while an empty list hashes to 1, so the two stay distinct.
        int result = textBoxes == null ? 0 : textBoxes.hashCode();
        result = 31 * result + cropQuad.hashCode();
        result = 31 * result + originalSize.hashCode();
        return result;
    }

    @NotNull
    @Override
    public String toString() {
        return "TextBoxData(textBoxes=" + textBoxes + ", cropQuad=" + cropQuad + ", originalSize=" + originalSize + ')';
    }
}

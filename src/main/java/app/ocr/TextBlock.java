/*
 * Holds one hOCR ocr_carea area: its box and the Paragraphs parsed inside it, with equality by
 * value and a hash over both fields.
 */
package app.ocr;

import android.graphics.Rect;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class TextBlock {
    public final Rect boundingBox;
    public final List paragraphs;

    /**
     * The paragraph list is stored as given, not copied.
     */
    public TextBlock(Rect boundingBox, ArrayList paragraphs) {
        this.boundingBox = boundingBox;
        this.paragraphs = paragraphs;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextBlock)) {
            return false;
        }
        TextBlock textBlock = (TextBlock) obj;
        return Intrinsics.areEqual(this.boundingBox, textBlock.boundingBox) && Intrinsics.areEqual(this.paragraphs, textBlock.paragraphs);
    }

    @Override
    public final int hashCode() {
        // The box hash times 31 plus the hash of the paragraph list.
        return this.paragraphs.hashCode() + (this.boundingBox.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "TextBlock(boundingBox=" + this.boundingBox + ", paragraphs=" + this.paragraphs + ')';
    }
}

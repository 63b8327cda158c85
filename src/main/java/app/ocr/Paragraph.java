/*
 * Groups the Lines of one hOCR ocr_par element with that element's box and lang attribute, with
 * equality by value.
 */
package app.ocr;

import android.graphics.Rect;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class Paragraph {
    /**
     * Taken directly from the paragraph element's lang attribute by parseHocr.
     */
    public final String lang;
    public final Rect boundingBox;
    public final List lines;

    public Paragraph(String lang, Rect boundingBox, ArrayList lines) {
        this.lang = lang;
        this.boundingBox = boundingBox;
        this.lines = lines;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Paragraph)) {
            return false;
        }
        Paragraph paragraph = (Paragraph) obj;
        return Intrinsics.areEqual(this.lang, paragraph.lang) && Intrinsics.areEqual(this.boundingBox, paragraph.boundingBox) && Intrinsics.areEqual(this.lines, paragraph.lines);
    }

    @Override
    public final int hashCode() {
        // lang is hashed without a null check, so it must be non-null here. equals, by contrast,
        // accepts null through Intrinsics.areEqual.
        return this.lines.hashCode() + ((this.boundingBox.hashCode() + (this.lang.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "Paragraph(lang=" + this.lang + ", boundingBox=" + this.boundingBox + ", lines=" + this.lines + ')';
    }
}

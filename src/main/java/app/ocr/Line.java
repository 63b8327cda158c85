/*
 * Holds one parsed hOCR text line: its box, an optional baseline pair, a text size, a header flag
 * and its Word list, with equality by value over all five fields.
 */
package app.ocr;

import android.graphics.Rect;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class Line {
    public final Rect boundingBox;
    /**
     * Null when the title has no baseline part or it fails to parse.
     */
    public final kotlin.Pair baseLine;
    /**
     * Defaults to 8.0 when x_size is absent or malformed.
     */
    public final float textSize;
    public final boolean isHeader;
    public final List words;

    /**
     * The arguments put isHeader first, unlike the field order. The words list is stored as given,
     * not copied.
     */
    public Line(boolean isHeader, Rect boundingBox, kotlin.Pair baseLine, float textSize, ArrayList words) {
        this.isHeader = isHeader;
        this.boundingBox = boundingBox;
        this.baseLine = baseLine;
        this.textSize = textSize;
        this.words = words;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Line)) {
            return false;
        }
        Line line = (Line) obj;
        // Float.compare treats NaN as equal to NaN and tells 0.0 from -0.0, which matches the
        // floatToIntBits used in hashCode.
        return this.isHeader == line.isHeader && Intrinsics.areEqual(this.boundingBox, line.boundingBox) && Intrinsics.areEqual(this.baseLine, line.baseLine) && Float.compare(this.textSize, line.textSize) == 0 && Intrinsics.areEqual(this.words, line.words);
    }

    @Override
    public final int hashCode() {
        // Folds the fields with the usual multiplier of 31, from isHeader outward; a null baseline
        // counts as 0.
        return this.words.hashCode() + ((Float.floatToIntBits(this.textSize) + (((this.baseLine == null ? 0 : this.baseLine.hashCode()) + ((this.boundingBox.hashCode() + ((this.isHeader ? 1 : 0) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "Line(isHeader=" + this.isHeader + ", boundingBox=" + this.boundingBox + ", baseLine=" + this.baseLine + ", textSize=" + this.textSize + ", words=" + this.words + ')';
    }
}

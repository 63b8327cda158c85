/*
 * Top of the parsed hOCR tree: a page box and its TextBlocks, compared by value, so equality
 * reaches down through blocks, paragraphs, lines and words.
 */
package app.ocr;

import android.graphics.Rect;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class Page {
    public final Rect boundingBox;
    public final List blocks;

    /**
     * The block list is stored as given, not copied.
     */
    public Page(Rect boundingBox, ArrayList blocks) {
        this.boundingBox = boundingBox;
        this.blocks = blocks;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Page)) {
            return false;
        }
        Page page = (Page) obj;
        return Intrinsics.areEqual(this.boundingBox, page.boundingBox) && Intrinsics.areEqual(this.blocks, page.blocks);
    }

    @Override
    public final int hashCode() {
        // The box hash times 31 plus the list hash, over the same two fields that equals checks.
        return this.blocks.hashCode() + (this.boundingBox.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Page(boundingBox=" + this.boundingBox + ", blocks=" + this.blocks + ')';
    }
}

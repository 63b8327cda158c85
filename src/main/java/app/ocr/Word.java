/*
 * Holds one recognized word: its confidence, box and text, as parseHocr builds one for each
 * ocrx_word element. Equality and hashing use all three fields.
 */
package app.ocr;

import android.graphics.Rect;


import kotlin.jvm.internal.Intrinsics;

public final class Word {
    /**
     * 0 when the word's title has no x_wconf part.
     */
    public final int conf;
    public final Rect boundingBox;
    /**
     * The element's text. hashCode calls value.hashCode() directly, so it must be non-null.
     */
    public final String value;

    public Word(int conf, Rect boundingBox, String value) {
        this.conf = conf;
        this.boundingBox = boundingBox;
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Word)) {
            return false;
        }
        Word word = (Word) obj;
        return this.conf == word.conf && Intrinsics.areEqual(this.boundingBox, word.boundingBox) && Intrinsics.areEqual(this.value, word.value);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode() + ((this.boundingBox.hashCode() + (this.conf * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Word(conf=");
        sb.append(this.conf);
        sb.append(", boundingBox=");
        sb.append(this.boundingBox);
        sb.append(", value=");
        return a4.l_2.E(sb, this.value, ")");
    }
}

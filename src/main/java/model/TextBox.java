package model;

import android.graphics.Rect;

/**
 * A text box that layout analysis found on the page, and whether the user selected it.
 */
public final class TextBox {
    public final Rect rect;
    public final boolean selected;

    public TextBox(Rect rect, boolean selected) {
        this.rect = rect;
        this.selected = selected;
    }
}

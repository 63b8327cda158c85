/*
 * Holds the views of one document cell, each stored as given by the constructor and final
 * afterwards. It does not implement ViewBinding, so it has no getRoot, and root is read directly.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * The binding of a document cell (item_list_document).
 */
public final class DocumentItemBinding {
    public final FrameLayout root;
    public final CardView cardView;
    public final ImageButton checkbox;
    public final ImageView thumbnail;
    public final TextView pageCount;
    public final TextView title;

    /**
     * Arguments map to fields in order. The two TextViews, pageCount and title, share a type, so
     * swapping them still compiles but wires the wrong text.
     */
    public DocumentItemBinding(FrameLayout root, CardView cardView, ImageButton checkbox, ImageView thumbnail,
            TextView pageCount, TextView title) {
        this.root = root;
        this.cardView = cardView;
        this.checkbox = checkbox;
        this.thumbnail = thumbnail;
        this.pageCount = pageCount;
        this.title = title;
    }
}

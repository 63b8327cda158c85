/*
 * Holds the layout resource ids for the grid's two cell types as constants in a class that cannot
 * be instantiated.
 */
package documentgrid;

import com.ixnetia.ocr.R;

/**
 * The grid's cell layouts.
 */
public final class ItemLayouts {
    public static final int SECTION = R.layout.item_list_ad;
    public static final int DOCUMENT = R.layout.item_list_document;

    private ItemLayouts() {
    }
}

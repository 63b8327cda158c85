package documentgrid;

import com.ixnetia.ocr.documents.viewing.grid.DocumentGridFragment;

import selection.ItemSelection;

/**
 * The document cells' click and long-click hook: it works on the grid's selection.
 */
public final class DocumentClickHook {
    public final ItemSelection selection;
    public final DocumentGridFragment fragment;

    public DocumentClickHook(ItemSelection selection, DocumentGridFragment fragment) {
        this.selection = selection;
        this.fragment = fragment;
    }
}

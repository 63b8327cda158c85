/*
 * Turns taps and long presses on grid cells into selection changes or into opening a document. A
 * long press always toggles the cell's selection and reports the event as handled. A tap toggles
 * it only while some cell is already selected. Otherwise a tap on a ParentDocument opens
 * DocumentActivity, with the document's id appended to the provider's content Uri. The selection
 * object must be a GridDataSourceImpl, because both paths cast it to read the selected positions.
 */
package documentgrid;

import documents.grid.SelectionToggler;

import android.content.ContentUris;
import android.content.Intent;

import com.ixnetia.ocr.documents.viewing.DocumentContentProvider;
import com.ixnetia.ocr.documents.viewing.grid.DocumentGridFragment;
import com.ixnetia.ocr.documents.viewing.single.DocumentActivity;

import adapter.ClickHook;
import app.ocr.ParentDocument;
import selection.GridDataSourceImpl;
import selection.ItemSelection;

/**
 * The document cells' click and long-click hook: a long press starts or changes the selection, a
 * tap changes it while there is one, and otherwise opens the document.
 */
public final class DocumentClickHook implements ClickHook {
    public final ItemSelection selection;
    public final DocumentGridFragment fragment;

    public DocumentClickHook(ItemSelection selection, DocumentGridFragment fragment) {
        this.selection = selection;
        this.fragment = fragment;
    }

    /**
     * Flips the position: it becomes selected when absent from the current selection and is
     * cleared when present.
     */
    private void toggle(int position) {
        GridDataSourceImpl source = (GridDataSourceImpl) selection;
        new SelectionToggler(source).setItemSelected(position, !source.selection.contains(position));
    }

    @Override
    public void onClick(int position, Object item) {
        if (!((GridDataSourceImpl) selection).selection.isEmpty()) {
            toggle(position);
        } else if (item instanceof ParentDocument) {
            Intent intent = new Intent(fragment.requireContext(), DocumentActivity.class);
            intent.setData(ContentUris.withAppendedId(DocumentContentProvider.CONTENT_URI, ((ParentDocument) item).id));
            fragment.startActivity(intent);
        }
    }

    @Override
    public boolean onLongClick(int position, Object item) {
        toggle(position);
        return true;
    }
}

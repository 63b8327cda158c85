/*
 * Supplies the document cells' view holders and their binding to the grid adapter, through one
 * shared instance. bind casts the holder to DocumentItemHolder and the item to ParentDocument. It
 * must only get holders that createHolder made and document items, or the casts throw
 * ClassCastException.
 */
package documentgrid;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adapter.CellBinding;
import app.ocr.ParentDocument;
import documents.grid.DocumentItemHolder;
import documents.grid.GridItemBinder;
import documents.grid.GridItemHolderFactory;

/**
 * The document cells' holder and binder: GridItemHolderFactory makes the holder, GridItemBinder
 * fills it.
 */
public final class DocumentItemExtra implements CellBinding {
    public static final DocumentItemExtra INSTANCE = new DocumentItemExtra();

    private DocumentItemExtra() {
    }

    @Override
    public RecyclerView.ViewHolder createHolder(View view) {
        return GridItemHolderFactory.INSTANCE.invoke(view);
    }

    @Override
    public void bind(RecyclerView.ViewHolder holder, int position, Object item) {
        GridItemBinder.INSTANCE.invoke((DocumentItemHolder) holder, position, (ParentDocument) item);
    }
}

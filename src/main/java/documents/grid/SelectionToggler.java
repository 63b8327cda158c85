/*
 * Marks a grid position as selected or not by forwarding to the shared data source, which must be
 * a GridDataSourceImpl because each call casts it to one.
 */
package documents.grid;

import selection.DocumentDataSource;
import selection.GridDataSourceImpl;

public final class SelectionToggler {

    public final DocumentDataSource dataSource;

    public SelectionToggler(final DocumentDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public final void setItemSelected(int position, boolean selected) {
        DocumentDataSource source = this.dataSource;
        if (selected) {
            ((GridDataSourceImpl) source).selectItem(position);
        } else {
            ((GridDataSourceImpl) source).deselectItem(position);
        }
    }
}

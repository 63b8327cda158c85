/*
 * Tells the grid layout how many columns each position spans, looked up in the shared data
 * source's item list: two for a DocumentGridAd entry, one for anything else.
 */
package documents.grid;

import androidx.recyclerview.widget.GridLayoutManager;

import selection.DocumentDataSource;
import selection.GridDataSourceImpl;

public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final DocumentDataSource dataSource;

    public GridSpanSizeLookup(DocumentDataSource dataSource) {
        this.dataSource = dataSource;
        // Span indexes can be cached because a size depends only on which type of item sits at a
        // position.
        setSpanIndexCacheEnabled(true);
    }

    @Override
    public final int getSpanSize(int position) {
        // Ads take two spans, documents one
        int extraSpan;
        if (((GridDataSourceImpl) this.dataSource).items.get(position) instanceof DocumentGridAd) {
            extraSpan = 1;
        } else {
            extraSpan = 0;
        }
        return 1 + extraSpan;
    }
}

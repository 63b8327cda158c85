package documents.grid

import android.view.View

/**
 * Creates a DocumentItemHolder for a document cell.
 */
object GridItemHolderFactory : (View) -> DocumentItemHolder {
    override fun invoke(v: View): DocumentItemHolder {
        // Every call builds a new holder around the given cell view.
        return DocumentItemHolder(v)
    }
}

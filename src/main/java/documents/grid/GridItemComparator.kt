package documents.grid

import app.ocr.ParentDocument

/**
 * Compares grid items: kind 0 checks whether two items are the same document,
 * any other kind checks full equality.
 */
class GridItemComparator(private val kind: Int) :
    (Any, Any) -> Boolean {

    override fun invoke(old: Any, new: Any): Boolean {
        // Kind 0 (SAME_ITEM) matches by id only, so a renamed document is still the same item, and
        // non-documents never match.
        return if (kind == 0) {
            // Compare for item identity (same document ID)
            old is ParentDocument && new is ParentDocument && old.id == new.id
        } else {
            // Compare for content changes (full object equality)
            old == new
        }
    }

    companion object {
        val SAME_ITEM = GridItemComparator(0)
        val SAME_CONTENT = GridItemComparator(1)
    }
}

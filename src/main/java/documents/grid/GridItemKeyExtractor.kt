package documents.grid

import app.ocr.ParentDocument

/**
 * Selector functions for grid items:
 * - ITEM_ID_SELECTOR: returns the document's id
 * - SPAN_SIZE_SELECTOR: returns 1 for an ad cell
 */
class GridItemKeyExtractor(private val kind: Int) : (Any) -> Any {

    override fun invoke(it: Any): Any {
        return if (kind == 0) {
            (it as ParentDocument).id
        } else {
            // The cast throws ClassCastException for anything but a DocumentGridAd, so
            // SPAN_SIZE_SELECTOR suits ad cells only.
            it as DocumentGridAd
            1
        }
    }

    companion object {
        val ITEM_ID_SELECTOR = GridItemKeyExtractor(0)
        val SPAN_SIZE_SELECTOR = GridItemKeyExtractor(1)
    }
}

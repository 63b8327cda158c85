package app.camera.util

import android.view.View

/** A view's reference from a screen's binding: its kind and the view itself. */
class BindingRef(val kind: Int, val context: Any?)

/**
 * A screen's holder of its list parts: the binding part that holds the empty view ([dao]), the
 * channel of its state, and the view its messages are anchored to.
 */
open class ViewModelHolder(val dao: BindingRef) {
    var state: Any? = null

    open fun anchorView(): View = dao.context as View
}

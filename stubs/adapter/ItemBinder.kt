package adapter

import app.binding.ListSetupScope

/**
 * Stand-in for the grid-list library the shrunk app used (not served here): how one kind of item
 * (named by its class) is recognised, keyed, laid out, bound and clicked.
 */
class ItemBinder<T>(val scope: ListSetupScope?, val className: String) {
    var isForItem: Any? = null
    var id: Any? = null
    var layout: Int = 0
    var bind: Any? = null
    var unbind: Any? = null
    val eventHooks: MutableList<ItemHook> = ArrayList()

    /** The child views of a cell that take clicks: the view its holder gives, and what a click on it does. */
    val childClicks: MutableList<Pair<Any, Any>> = ArrayList()

    fun <H, V : android.view.View> onChildViewClick(getter: (H) -> V, listener: (clicks.ChildClickScope, Int, V) -> Unit) {
        childClicks.add(getter to listener)
    }

    /** Whether [item] is one this binder handles: its own check, or else its class. */
    @Suppress("UNCHECKED_CAST")
    fun handles(item: Any): Boolean =
        (isForItem as? (Any) -> Boolean)?.invoke(item) ?: (item.javaClass.name == className)
}

/** Stand-in for the grid-list library's event hook around an app callback. */
class ItemHook(val hook: Any?)

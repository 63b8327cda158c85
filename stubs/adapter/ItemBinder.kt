package adapter

/**
 * Stand-in for the grid-list library the shrunk app used (not served here): how one kind of item
 * is recognised, keyed, laid out and bound.
 */
class ItemBinder {
    var isForItem: Any? = null
    var id: Any? = null
    var layout: Int = 0
    var bind: Any? = null
    var unbind: Any? = null
    val eventHooks: MutableList<ItemHook> = ArrayList()
}

/** Stand-in for the grid-list library's event hook around an app callback. */
class ItemHook(val hook: Any?)

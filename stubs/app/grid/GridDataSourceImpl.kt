package app.grid

/**
 * Stand-in for the data source of the grid-list library the shrunk app used (not served here):
 * the items it holds and a reload that hands them to the listeners again.
 */
open class GridDataSourceImpl {
    val items: MutableList<Any?> = ArrayList()
    val listeners: MutableList<(List<Any?>) -> Unit> = ArrayList()

    fun reload() {
        listeners.forEach { it(items.toList()) }
    }
}

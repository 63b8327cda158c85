package selection

import changes.GridChangeEvent

/*
 * Stand-in for the grid-list library the shrunk app used (not served here): the data source of a
 * list, its items and the positions selected among them, and the listeners (the list's adapter and
 * the app) that follow them.
 */

/** A list's selection. */
interface ItemSelection

/** A selection that reports its selected ids; its listeners hear of each change of selection. */
abstract class SelectionSet : ItemSelection, items.ItemSource {
    abstract val selectedIds: Set<Int>
    val selectionListeners: MutableList<(ItemSelection) -> Unit> = ArrayList()

    /** Redraws the selected cells. */
    abstract fun notifyChanged()

    protected fun selectionChanged() {
        selectionListeners.toList().forEach { it(this) }
    }
}

/** The data of a list. */
interface DocumentDataSource

/** A list's items and the positions selected among them. */
open class GridDataSourceImpl(initial: List<Any> = emptyList()) : SelectionSet(), DocumentDataSource {
    @JvmField
    val items: MutableList<Any> = ArrayList(initial)
    @JvmField
    val selection: MutableSet<Int> = LinkedHashSet()
    val changeListeners: MutableList<(GridChangeEvent?) -> Unit> = ArrayList()

    override val selectedIds: Set<Int>
        get() = selection

    fun selectedItems(): List<Any> = selection.sorted().filter { it < items.size }.map { items[it] }

    fun getSelectedItems(): ArrayList<Any> = ArrayList(selectedItems())

    fun selectItem(position: Int) {
        if (selection.add(position)) selectionChanged(position)
    }

    fun deselectItem(position: Int) {
        if (selection.remove(position)) selectionChanged(position)
    }

    fun deselect(position: Int) = deselectItem(position)

    /** Clears the selection; as the list library does, every cell is redrawn even when none was selected. */
    fun clearSelection() {
        selection.clear()
        notifyChange(null)
        selectionChanged()
    }

    /** Replaces the items; the selection is dropped. */
    fun set(newItems: List<Any>) {
        items.clear()
        items.addAll(newItems)
        selection.clear()
        notifyChange(null)
    }

    /** Tells the listeners of a change; null means the whole list. */
    fun notifyChange(change: GridChangeEvent?) {
        changeListeners.toList().forEach { it(change) }
    }

    fun reload() = notifyChange(null)

    /** Tells the listeners that the item at [position] changed. */
    fun notifyItemChanged(position: Int) = notifyChange(GridChangeEvent(position, 1))

    /**
     * Takes a new list: the selection follows its items ([sameItem]), and the listeners hear of the
     * change.
     */
    fun update(newItems: List<Any>, sameItem: (Any, Any) -> Boolean, sameContent: (Any, Any) -> Boolean) {
        val selected = selectedItems()
        items.clear()
        items.addAll(newItems)
        selection.clear()
        newItems.forEachIndexed { index, item -> if (selected.any { sameItem(it, item) }) selection.add(index) }
        notifyChange(null)
    }

    override fun notifyChanged() = notifyChange(null)

    private fun selectionChanged(position: Int) {
        notifyChange(GridChangeEvent(position, 1))
        selectionChanged()
    }
}

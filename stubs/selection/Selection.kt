package selection

/** Stand-in for the grid-list library's selection. */
interface ItemSelection

/** Stand-in for the grid-list library's selection set: the selected item ids and their listeners. */
open class SelectionSet : ItemSelection {
    val selectedIds: MutableSet<Long> = LinkedHashSet()
    val listeners: MutableList<(SelectionSet) -> Unit> = ArrayList()

    fun notifyChanged() {
        listeners.toList().forEach { it(this) }
    }
}

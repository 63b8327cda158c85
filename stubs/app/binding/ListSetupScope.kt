package app.binding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adapter.ItemBinder
import selection.DocumentDataSource

/**
 * Stand-in for the grid-list library's setup scope: the list, its data source, the view shown
 * when it is empty, and the binders of its item kinds with their layouts.
 */
class ListSetupScope(val recyclerView: RecyclerView) {
    var dataSource: DocumentDataSource? = null
    var emptyView: View? = null
    val binders: MutableList<Pair<Int, ItemBinder<*>>> = ArrayList()

    fun addItem(layout: Int, binder: ItemBinder<*>) {
        binder.layout = layout
        binders.add(layout to binder)
    }
}

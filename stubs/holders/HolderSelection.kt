package holders

import androidx.recyclerview.widget.RecyclerView
import selection.DocumentDataSource
import selection.GridDataSourceImpl
import java.util.WeakHashMap

/**
 * Stand-in for the grid-list library's view-holder helpers: the data source a holder is bound to,
 * and whether its item is selected.
 */
object HolderSelection {
    private val sources = WeakHashMap<RecyclerView.ViewHolder, GridDataSourceImpl>()

    @JvmStatic
    fun attach(holder: RecyclerView.ViewHolder, source: GridDataSourceImpl) {
        sources[holder] = source
    }

    @JvmStatic
    fun dataSource(holder: RecyclerView.ViewHolder): DocumentDataSource = sources.getValue(holder)

    @JvmStatic
    fun isSelected(holder: RecyclerView.ViewHolder): Boolean =
        sources[holder]?.selection?.contains(holder.bindingAdapterPosition) == true
}

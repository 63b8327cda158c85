package adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Stand-in for the grid-list library's cell binding: how a kind of cell makes and fills its holder. */
interface CellBinding {
    fun createHolder(view: View): RecyclerView.ViewHolder

    fun bind(holder: RecyclerView.ViewHolder, position: Int, item: Any)
}

/** Stand-in for the grid-list library's click hook of a cell. */
interface ClickHook {
    fun onClick(position: Int, item: Any)

    fun onLongClick(position: Int, item: Any): Boolean
}

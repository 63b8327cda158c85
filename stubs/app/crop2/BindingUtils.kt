package app.crop2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adapter.ItemBinder
import java.io.Closeable

/** Stand-in for the grid-list library's holder lookups: the holder of a cell view, and its item. */
object BindingUtils {
    class HolderRef(private val holder: RecyclerView.ViewHolder?) {
        fun position(): Int = holder?.bindingAdapterPosition ?: RecyclerView.NO_POSITION
    }

    /** The item at [position], for the time of a callback. */
    class BoundItem(val position: Int, val binder: ItemBinder<*>) : Closeable {
        override fun close() {}
    }

    @JvmStatic
    fun findHolder(itemView: View): HolderRef =
        HolderRef((itemView.parent as? RecyclerView)?.findContainingViewHolder(itemView))

    @JvmStatic
    fun bind(position: Int, binder: ItemBinder<*>): BoundItem = BoundItem(position, binder)
}

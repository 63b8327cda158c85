package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import adapter.CellBinding
import adapter.ClickHook
import clicks.ChildClickScope
import holders.HolderSelection
import selection.GridDataSourceImpl

/**
 * Stand-in for the grid-list library's adapter: shows the data source's items with the binders set
 * up in [scope], hands cell clicks to the binders' hooks, and shows the empty view for no items.
 */
class GridListAdapter(private val scope: ListSetupScope) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val source = scope.dataSource as GridDataSourceImpl

    init {
        source.changeListeners.add { change ->
            if (change == null) notifyDataSetChanged() else notifyItemRangeChanged(change.position, change.count)
            showEmpty()
        }
        scope.recyclerView.adapter = this
        showEmpty()
    }

    private fun showEmpty() {
        scope.emptyView?.visibility = if (source.items.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun getItemCount(): Int = source.items.size

    override fun getItemViewType(position: Int): Int =
        scope.binders.indexOfFirst { it.second.handles(source.items[position]) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binder = scope.binders[viewType].second
        val view = LayoutInflater.from(parent.context).inflate(binder.layout, parent, false)
        return (binder.bind as? CellBinding)?.createHolder(view) ?: object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binder = scope.binders[getItemViewType(position)].second
        val item = source.items[position]
        HolderSelection.attach(holder, source)
        (binder.bind as? CellBinding)?.bind(holder, position, item)
        val hooks = binder.eventHooks.mapNotNull { it.hook as? ClickHook }
        holder.itemView.setOnClickListener {
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION) hooks.forEach { it.onClick(at, source.items[at]) }
        }
        holder.itemView.setOnLongClickListener {
            val at = holder.bindingAdapterPosition
            at != RecyclerView.NO_POSITION && hooks.any { it.onLongClick(at, source.items[at]) }
        }
        for ((getter, listener) in binder.childClicks) {
            @Suppress("UNCHECKED_CAST")
            (getter as (RecyclerView.ViewHolder) -> View)(holder).setOnClickListener { child ->
                val at = holder.bindingAdapterPosition
                if (at != RecyclerView.NO_POSITION) (listener as (ChildClickScope, Int, View) -> Unit)(ChildClickScope(source.items[at], at), at, child)
            }
        }
    }
}

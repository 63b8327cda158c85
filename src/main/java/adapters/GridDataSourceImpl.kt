/*
 * Shows each LanguageChoice as a checkable row and writes each tap back into that item's checked
 * flag. The caller then reads the selection from the same list it passed in.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import languages.LanguageChoice

/** The language dialog's rows: checkable languages in the theme's multi-choice row layout; a tap toggles one. */
class GridDataSourceImpl(val items: ArrayList<LanguageChoice>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var itemLayout = android.R.layout.select_dialog_multichoice

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(itemLayout, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = holder.itemView as CheckedTextView
        val item = items[position]
        row.text = item.name
        row.isChecked = item.checked
        // The model is toggled first and then copied to the row, so a recycled row that is bound
        // again shows the stored state.
        row.setOnClickListener {
            item.checked = !item.checked
            row.isChecked = item.checked
        }
    }
}

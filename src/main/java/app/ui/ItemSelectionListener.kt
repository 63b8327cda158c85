/*
 * Reacts to item selection with behaviour chosen by fieldIndex, casting caller to the type that
 * index expects. Indices 0 to 2 forward the position to p2_2, SearchView or DropDownPreference.
 * Any other index saves the chosen OcrLanguage to the text_preferences file and logs a
 * change_ocr_language analytics event carrying its value.
 */
package app.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.q
import androidx.preference.DropDownPreference
import com.ixnetia.ocr.documents.creation.ocr.OcrPdfActivity
import languages.OcrLanguage
import app.ui.p2_2

class ItemSelectionListener(
    val fieldIndex: Int,
    val caller: Any,
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, v: View?, position: Int, id: Long) {
        when (fieldIndex) {
            0 -> {
                // -1 is AdapterView.INVALID_POSITION, so nothing is unhidden when no item is
                // selected.
                if (position != -1) {
                    (caller as p2_2).Z?.setListSelectionHidden(false)
                }
            }
            1 -> (caller as SearchView).q(position)
            // Negative positions would index entryValues out of bounds, so they are skipped.
            2 -> if (position >= 0) with(caller as DropDownPreference) {
                val newValue = entryValues[position].toString()
                // Assigning only on change avoids re-saving an unchanged value; the preference's
                // change listener may veto it.
                if (newValue != value && callChangeListener(newValue))
                    value = newValue
            }
            else -> {
                // parent and v are asserted non-null, and the selected adapter item must be an
                // OcrLanguage.
                val item =
                    parent!!.adapter.getItem(position) as OcrLanguage
                val sharedPref = v!!.context.getSharedPreferences(
                    "text_preferences", Context.MODE_PRIVATE
                )
                with(sharedPref.edit()) {
                    val lang = item.value
                    putString("ocr_language", lang)
                    val displayName = item.displayText
                    putString("ocr_language_display", displayName)
                    // apply writes both keys together in one edit and saves them to disk
                    // asynchronously.
                    apply()
                }
                val analytics = (caller as OcrPdfActivity).analytics
                val bundle = Bundle()
                bundle.putString("language", item.value)
                analytics.eventLogger.logEvent("change_ocr_language", bundle)
            }

        }
    }

    /**
     * Clearing the selection changes nothing, so the last saved language stays.
     */
    override fun onNothingSelected(adapterView: AdapterView<*>?) {}
}

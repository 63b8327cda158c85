/*
 * Saves the OCR language dialog's checked languages when its button is pressed, then publishes the
 * chosen languages on the activity-scoped SharedCropViewModel so other screens of that activity
 * see them.
 */
package app.main

import android.content.DialogInterface
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import cropdata.SharedCropViewModel
import com.ixnetia.ocr.documents.creation.crop.OcrLanguageDialog
import languages.LanguageStore

/** A dialog's button (kind 2: the OCR language dialog's OK saves the checked languages as the OCR languages). */
class DialogClickListener(val kind: Int, val dialog: DialogFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        // The dialog must be an OcrLanguageDialog, or this cast throws.
        val languageDialog = dialog as OcrLanguageDialog
        val context = languageDialog.requireContext()
        // Checked codes "eng" and "deu" give "eng+deu".
        val checked = languageDialog.adapter.items.filter { it.checked }.joinToString("+") { it.code }
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        context.getSharedPreferences("text_preferences", 0).edit().putString("ocr_language", checked).apply()
        ViewModelProvider(languageDialog.requireActivity())[SharedCropViewModel::class.java].result.value =
            LanguageStore.getChosenLanguages(context)
    }
}

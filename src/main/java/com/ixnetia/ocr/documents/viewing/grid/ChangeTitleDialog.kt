/*
 * Shows an edit field holding the current title from the navigation arguments. OK writes the
 * entered text under TITLE into the saved state of the previous back stack entry, where the grid
 * fragment watches for it. Cancel closes the dialog without writing anything.
 */
package com.ixnetia.ocr.documents.viewing.grid

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import com.ixnetia.ocr.R
import documents.grid.ChangeTitleDialogArgs

/** Asks for a document's new title (action_change_title, currentTitle); OK hands it to the grid. */
class ChangeTitleDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val input = EditText(requireContext())
        // A fixed id lets the view system save and restore the typed text when the dialog is
        // recreated.
        input.id = R.id.edit_title_input
        input.setText(ChangeTitleDialogArgs.fromBundle(requireArguments()).currentTitle)
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.edit_title)
            .setView(input)
            .setPositiveButton(R.string.ok) { _, _ ->
                NavHostFragment.findNavController(this).previousBackStackEntry
                    ?.savedStateHandle?.set(TITLE, input.text.toString())
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    companion object {
        const val TITLE = "title"
    }
}

/*
 * Asks whether the selected documents should be deleted. OK and cancel each get a
 * ConfirmationClickListener built with this dialog and a different number. The grid view model is
 * reached through a ViewModelLazy whose store and factory come from FragmentAccessor instances.
 */
package com.ixnetia.ocr.documents.viewing.grid

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.fragment.FragmentAccessor
import com.ixnetia.ocr.R
import documents.grid.ConfirmationClickListener
import documents.grid.DocumentGridViewModel

/**
 * Asks before the selected documents are deleted; OK raises the grid view model's confirmation.
 */
class ConfirmationDialog : DialogFragment() {
    /**
     * The view model is created on first access, from the store and factory the two accessors
     * return. The unchecked casts change only their static types to the function types
     * ViewModelLazy needs.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val viewModelLazy: Lazy<DocumentGridViewModel> = ViewModelLazy(
        DocumentGridViewModel::class,
        FragmentAccessor(6, this) as () -> ViewModelStore,
        FragmentAccessor(7, this) as () -> ViewModelProvider.Factory
    )

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.delete_documents_message)
            .setPositiveButton(R.string.ok, ConfirmationClickListener(this, 0))
            .setNegativeButton(R.string.cancel, ConfirmationClickListener(this, 1))
            .create()
}

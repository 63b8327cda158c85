package com.ixnetia.ocr.documents.viewing.grid

import android.view.ActionMode
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

/**
 * The documents grid: documents newest first, with selection in an action mode.
 */
class DocumentGridFragment : Fragment() {
    var actionMode: ActionMode? = null
    var actionModeCallback: ActionMode.Callback? = null
    val backCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            finishActionMode()
        }
    }

    fun finishActionMode() {
        actionMode?.finish()
        actionMode = null
        backCallback.isEnabled = false
    }
}

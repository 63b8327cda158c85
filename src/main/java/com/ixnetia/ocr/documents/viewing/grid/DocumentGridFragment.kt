package com.ixnetia.ocr.documents.viewing.grid

import android.view.ActionMode
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import ads.AdController
import app.purchases.GridViewModel
import documents.grid.DocumentGridViewModel
import selection.DocumentDataSource

/**
 * The documents grid: documents newest first, with selection in an action mode.
 */
class DocumentGridFragment : Fragment() {
    val viewModel: DocumentGridViewModel by viewModels()
    val gridViewModelLazy: Lazy<GridViewModel> = activityViewModels()

    @JvmField
    var dataSource: DocumentDataSource? = null
    var adController: AdController? = null
    var actionMode: ActionMode? = null
    var actionModeCallback: ActionMode.Callback? = null
    val backCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            finishActionMode()
        }
    }

    /** Shows [source] in the grid; [holder] holds the grid's empty view. */
    fun attach(source: DocumentDataSource, holder: app.camera.util.ViewModelHolder) {
        dataSource = source
    }

    fun finishActionMode() {
        actionMode?.finish()
        actionMode = null
        backCallback.isEnabled = false
    }
}

/*
 * Hosts the documents grid. attach installs a data source in the list. The first document delivery
 * seen while dataSource is null is also when the ad events start being followed. Delete
 * confirmations, a title coming back from ChangeTitleDialog, and view-model messages each go to a
 * handler built with this fragment. The selection lives in the data source: the back callback
 * clears it while enabled, finishActionMode ends the action mode and disables that callback, and
 * the selected ids are saved with the instance state.
 */
package com.ixnetia.ocr.documents.viewing.grid

import android.os.Bundle
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.handlers.CallbackLambda
import androidx.lifecycle.switchMap
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import ads.AdController
import app.binding.GridListAdapter
import app.binding.ListSetupScope
import app.camera.util.BindingRef
import app.camera.util.ViewModelHolder
import app.datastore.MultiActionLambda
import app.documents.callbacks.DocumentLambda
import app.handlers.CallbackAdapter
import app.purchases.GridViewModel
import app.main.selectDocumentGridAd
import bindings.LayoutBinding
import com.ixnetia.ocr.R
import documents.grid.DocumentActionModeCallback
import documents.grid.DocumentGridViewModel
import documents.grid.GridEventHandler
import documents.grid.GridSpanSizeLookup
import selection.DocumentDataSource
import selection.GridDataSourceImpl
import toolbar.ToolbarBinding

/**
 * The documents grid: documents newest first, with selection in an action mode.
 */
class DocumentGridFragment : Fragment() {
    /**
     * Scoped to the activity, so this instance outlives the fragment's view and is shared with
     * anything else in the activity that asks for it.
     */
    val viewModel: DocumentGridViewModel by activityViewModels()
    val gridViewModelLazy: Lazy<GridViewModel> = activityViewModels()
    val mainViewModel: app.main.MainActivityViewModel by activityViewModels()

    /**
     * Stays null until attach installs a source, and onViewCreated resets it so that each new view
     * sets the grid up again.
     */
    @JvmField
    var dataSource: DocumentDataSource? = null
    var adController: AdController? = null
    var actionMode: ActionMode? = null
    var actionModeCallback: ActionMode.Callback? = null
    var binding: LayoutBinding? = null
    /**
     * Starts disabled, so back behaves as usual until something enables the callback.
     * finishActionMode disables it again.
     */
    val backCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            (dataSource as GridDataSourceImpl?)?.clearSelection()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_document_grid, container, false)
        val toolbar = root.findViewById<Toolbar>(R.id.toolbar)!!
        binding = LayoutBinding(root, ToolbarBinding(toolbar, toolbar))
        return root
    }

    override fun onViewCreated(view: View, state: Bundle?) {
        // Resetting dataSource makes the next list delivery count as the first for this view, so a
        // recreated view follows the ad events again.
        dataSource = null
        actionModeCallback = DocumentActionModeCallback(this)
        // Registered against the view's lifecycle, so the callback is removed with the view and a
        // new view does not add it twice.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        val holder = ViewModelHolder(BindingRef(15, view.findViewById<View>(R.id.empty_view)))
        val adLoaded = GridEventHandler(this, 2)
        val adCell = GridEventHandler(this, 3)
        viewModel.documents.observe(viewLifecycleOwner, Observer<Any?> {
            // Read before the handler runs, so first shows whether a source existed before this
            // delivery.
            val first = dataSource == null
            MultiActionLambda(this, holder, state, 6).invoke(it)
            // A loaded native ad brings the purchase events, which add the ad cell or, once bought,
            // remove it; they are followed once the list is there.
            if (first) {
                // Each switchMap replaces its inner source when its input changes, so only the
                // latest ad selection is followed. Null events are skipped, so only real events
                // reach the ad cell handler.
                mainViewModel.adFlags.switchMap { mainViewModel.selectDocumentGridAd(it) }
                    .switchMap { adLoaded.invoke(it) as androidx.lifecycle.LiveData<Any?> }
                    .observe(viewLifecycleOwner, Observer<Any?> { if (it != null) adCell.invoke(it) })
            }
        })
        val delete = GridEventHandler(this, 0)
        // Each confirmation from the view model goes to the delete handler.
        viewModel.confirmations.observe(viewLifecycleOwner, Observer<Any?> { delete.invoke(it) })
        val rename = GridEventHandler(this, 1)
        val results = NavHostFragment.findNavController(this).currentBackStackEntry?.savedStateHandle
        // The new title is taken once: it is cleared so that a new view does not rename again.
        results?.getLiveData<String>(ChangeTitleDialog.TITLE)?.observe(viewLifecycleOwner, Observer<String?> {
            if (it != null) {
                rename.invoke(it)
                // Setting the key to null pushes a null through the same LiveData, and the check
                // above ignores it.
                results[ChangeTitleDialog.TITLE] = null
            }
        })
        val message = CallbackAdapter(14, holder)
        viewModel.messages.observe(viewLifecycleOwner, Observer<Any?> { message.invoke(it) })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Before attach there is no source, and so no selection to save.
        val source = dataSource as GridDataSourceImpl? ?: return
        // Only parent documents are kept, by id; filterIsInstance drops any other selected item.
        val ids = source.selectedItems().filterIsInstance<app.ocr.ParentDocument>().map { it.id }
        // The saved bundle returns as state in onViewCreated, which passes it to the list handler.
        outState.putIntArray("selected_documents", ids.toIntArray())
    }

    /** Shows [source] in the grid; [holder] holds the grid's empty view. */
    fun attach(source: DocumentDataSource, holder: ViewModelHolder) {
        dataSource = source
        val view = requireView()
        val scope = ListSetupScope(view.findViewById<RecyclerView>(R.id.document_list)!!)
        // The column count is fitted to the width using the item size dimension. The span lookup
        // asks the source how many columns each cell takes.
        val columns = GridAutofitLayoutManager(requireContext(), resources.getDimensionPixelSize(R.dimen.document_grid_item_size))
        columns.spanSizeLookup = GridSpanSizeLookup(source)
        DocumentLambda(columns, source, holder, this, source, 2).invoke(scope)
        GridListAdapter(scope)
        // Each selection change goes to the callback, together with this fragment's binding.
        val selectionChanged = CallbackLambda(this, 11, binding)
        (source as GridDataSourceImpl).selectionListeners.add { selectionChanged.invoke(it) }
    }

    fun finishActionMode() {
        // Clearing the reference after finishing keeps a later call from finishing the same mode
        // again. With back disabled, the back key leaves the screen instead of clearing a
        // selection.
        actionMode?.finish()
        actionMode = null
        backCallback.isEnabled = false
    }
}

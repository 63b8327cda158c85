/*
 * Shows a language-choice dialog whose view is bound by hand in onCreateDialog, failing with the
 * missing resource name if a child view is absent. The picked languages are observed from
 * onCreate, before the dialog exists. Each resume launches LanguageRefresh on the IO dispatcher in
 * the view model's scope. onCreateDialog reads the theme's multi-choice item layout and hands it
 * to LanguageModelHolder in the fragment's lifecycle scope. It also attaches DialogClickListener
 * to the OK button.
 */
package com.ixnetia.ocr.documents.creation.crop

import android.app.Dialog
import android.os.Bundle
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import adapters.GridDataSourceImpl
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixnetia.ocr.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import languages.LanguageModelHolder
import languages.LanguageRefresh
import languages.LanguagesViewModel
import languages.OcrState
import languages.SharedViewModel
import app.main.DialogClickListener
import views.LanguageDialogBinding

public class OcrLanguageDialog : DialogFragment() {

    val languagesViewModel: LanguagesViewModel by viewModels()
    lateinit var binding: LanguageDialogBinding
    /**
     * Starts with an empty list.
     */
    val adapter: GridDataSourceImpl = GridDataSourceImpl(ArrayList())
    /**
     * Read lazily from the fragment's navigation arguments on first access.
     */
    val sharedViewModel: SharedViewModel by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed with the fragment as owner, because the observer is registered in onCreate,
        // before any dialog view exists.
        languagesViewModel.pickedLanguages.observe(this, Observer(OcrState(this, 0)))
    }

    override fun onResume() {
        super.onResume()
        val languagesViewModel = languagesViewModel
        val scope = languagesViewModel.viewModelScope
        // Runs on every resume in viewModelScope, so pausing the dialog does not cancel the
        // refresh; it ends only when the view model is cleared.
        scope.launch(Dispatchers.IO, block = LanguageRefresh(languagesViewModel))
    }

    public override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val alertDialog = MaterialAlertDialogBuilder(requireContext(), R.style.LanguageDialog)
        val view = layoutInflater.inflate(R.layout.dialog_languages, null, false)
        // id of the view looked up last, reported if it is missing
        var missingId = R.id.more_languages
        // Same fail-fast lookup as a generated binding: the first missing view leaves the block
        // and reaches the throw below, with missingId naming it.
        run {
            val moreLanguages = ViewBindings.findChildViewById<Button>(view, missingId) ?: return@run
            missingId = R.id.progress
            val progress = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@run
            missingId = R.id.recycler_view
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@run
            binding = LanguageDialogBinding(view as LinearLayout, moreLanguages, progress, recyclerView)
            // Resolves the AlertDialog attributes against the builder's themed context, using the
            // theme's alertDialogStyle.
            val typedArray = alertDialog.context.obtainStyledAttributes(
                null, androidx.appcompat.R.styleable.AlertDialog, R.attr.alertDialogStyle, 0
            )
            // multi-choice item layout of the dialog theme (its index in this build's R, not the 5 of another)
            val resId = typedArray.getResourceId(androidx.appcompat.R.styleable.AlertDialog_multiChoiceItemLayout, android.R.layout.select_dialog_multichoice)
            // The typed array is recycled once the id is read. The int value stays usable
            // afterwards.
            typedArray.recycle()
            lifecycleScope.launch(block = LanguageModelHolder(this, resId))
            alertDialog.setView(binding.root)
                .setTitle(R.string.choose_ocr_language)
            alertDialog.setPositiveButton(
                android.R.string.ok,
                DialogClickListener(2, this)
            )
            val createdDialog = alertDialog.create()
            // keep the dialog window from taking focus
            createdDialog.window?.setFlags(8, 8)
            return createdDialog
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}

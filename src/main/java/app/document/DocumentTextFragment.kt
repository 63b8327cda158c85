/*
 * Shows one page's OCR text from a live query on the documents table and saves edits when the page
 * is paused. onViewCreated observes the row named by the "id" argument. Any text change raises a
 * flag that onPause consumes to launch a single background save, and onDestroyView drops the
 * binding.
 */
package app.document

import android.os.Bundle
import android.text.Editable
import android.text.Spanned
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.handlers.CallbackAdapter
import app.ocr.DocumentQueryCallable
import app.ui2.DocumentHtmlSaver
import app.ui2.DocumentViewModel
import app.ui2.HtmlObserver
import com.google.android.gms.internal.ads.jq1
import com.ixnetia.ocr.R
import kotlinx.coroutines.Dispatchers

/** One page of a document: its OCR text, editable; an edit is saved when the page is left. */
class DocumentTextFragment : Fragment(), TextWatcher {
    class Binding(val editText: View, val viewSwitcher: View, val ttsControls: View)

    var binding: Binding? = null
    var text: Spanned? = null
    /**
     * Cleared again each time a save is launched, so a pause with no edits writes nothing.
     */
    private var edited = false
    private val viewModel: DocumentViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_document_text, container, false)
        binding = Binding(root.findViewById(R.id.editText_document)!!, root.findViewById(R.id.view_switcher)!!, root.findViewById(R.id.tts_controls)!!)
        return root
    }

    /** The text size picked on any page is applied whenever this page is shown. */
    override fun onResume() {
        super.onResume()
        compat.CompatUtilsKt.applyPreference(binding!!.editText as TextView, requireContext().getSharedPreferences("text_preferences", 0))
    }

    override fun onViewCreated(view: View, state: Bundle?) {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM documents WHERE _id = ?", 1)
        // A missing "id" key in the arguments reads as 0.
        query.bindLong(1, requireArguments().getInt("id").toLong())
        // The LiveData comes from Room's invalidation tracker, so the query runs again and emits
        // the fresh row whenever the documents table changes.
        val document = (viewModel.repository._context as RoomDatabase).invalidationTracker
            .createLiveData(arrayOf("documents"), false, DocumentQueryCallable(viewModel.repository, query, 1))
        val adapter = CallbackAdapter(15, this)
        HtmlObserver(document, viewModel).observe(viewLifecycleOwner, Observer<Any?> { adapter.invoke(it) })
    }

    override fun onPause() {
        super.onPause()
        // With no binding there is no text to read, so the pause ends without saving.
        val editText = binding?.editText as TextView? ?: return
        if (edited) {
            // Cleared before the launch, so a later pause does not save the same edit again.
            edited = false
            // The save runs on Dispatchers.IO in the view model's scope, which outlives this
            // fragment's view.
            jq1.n(viewModel.viewModelScope, Dispatchers.IO,
                DocumentHtmlSaver(editText.text as Spanned, viewModel, requireArguments().getInt("id"), null), 2)
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        edited = true
    }
}

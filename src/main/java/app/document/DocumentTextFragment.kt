package app.document

import android.text.Editable
import android.text.Spanned
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment

/** One page of a document: its OCR text, editable. */
class DocumentTextFragment : Fragment(), TextWatcher {
    class Binding(val editText: View, val viewSwitcher: View, val ttsControls: View)

    var binding: Binding? = null
    var text: Spanned? = null

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {}
}

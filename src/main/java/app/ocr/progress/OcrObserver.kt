package app.ocr.progress

import android.content.ContentUris
import android.widget.ProgressBar
import app.datastore.MultiActionLambda
import app.ocr3.ProgressUpdate
import com.ixnetia.ocr.R
import com.ixnetia.ocr.documents.creation.ocr.OcrFragment
import com.ixnetia.ocr.documents.viewing.DocumentContentProvider

/**
 * The OCR screen's observers: kind 0 follows the OCR state (a saved document opens), kind 1 its
 * progress.
 */
class OcrObserver(val kind: Int, val fragment: OcrFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (kind == 0) {
            if (value is Success) {
                // A finished scan may bring the interstitial (MainReducer's ScanCompleted rule).
                androidx.lifecycle.ViewModelProvider(fragment.requireActivity())[app.main.MainActivityViewModel::class.java]
                    .store.dispatch(app.main.MainEvent.ScanCompleted)
                val uri = ContentUris.withAppendedId(DocumentContentProvider.CONTENT_URI, value.documentId.toLong())
                MultiActionLambda(uri, fragment, fragment.result, 5).invoke(true)
            }
        } else {
            val progress = fragment.binding.rootView().findViewById<ProgressBar>(R.id.ocr_progress)
            progress!!.progress = (value as ProgressUpdate?)?.percent ?: 0
        }
    }
}

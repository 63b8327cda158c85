package app.ocr.progress

import android.content.ContentUris
import android.widget.ProgressBar
import app.handlers.CallbackLambda
import app.ocr3.ProgressUpdate
import com.ixnetia.ocr.R
import com.ixnetia.ocr.documents.creation.ocr.OcrFragment
import com.ixnetia.ocr.documents.creation.ocr.OcrPdfActivity
import com.ixnetia.ocr.documents.viewing.DocumentContentProvider
import ocr.OcrTaskResult

/**
 * The OCR screen's observers: kind 0 follows the OCR state (a saved document opens), kind 1 its
 * progress (the percent, and the word and line being read over the page).
 */
class OcrObserver(val kind: Int, val fragment: OcrFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (kind == 0) {
            if (value is Success) {
                // A finished scan may bring the interstitial (MainReducer's ScanCompleted rule).
                androidx.lifecycle.ViewModelProvider(fragment.requireActivity())[app.main.MainActivityViewModel::class.java]
                    .store.dispatch(app.main.MainEvent.ScanCompleted)
                val uri = ContentUris.withAppendedId(DocumentContentProvider.CONTENT_URI, value.documentId.toLong())
                // The saved page's picture is let go, then the document opens (TaggedRunnable 20).
                val page = fragment.result?.pix
                CallbackLambda(OcrTaskResult { page?.d() }, 8, fragment).invoke(uri)
            }
        } else {
            val update = value as ProgressUpdate?
            fragment.binding.rootView().findViewById<ProgressBar>(R.id.ocr_progress)!!.progress = update?.percent ?: 0
            fragment.binding.rootView().findViewById<OcrPdfActivity.ProgressImageView>(R.id.ocr_page)!!
                .showProgress(update?.percent ?: 0, update?.wordRect, update?.lineRect, update?.width ?: 0)
        }
    }
}

package common

import android.net.Uri
import app.datastore.MultiActionLambda
import com.ixnetia.ocr.documents.creation.ocr.OcrFragment
import ocr.OcrTaskResult

/** Kind 20: the OCR screen's result, its page let go, opens its document ([uri]). */
class TaggedRunnable(val fragment: OcrFragment, val uri: Uri, val result: OcrTaskResult, val kind: Int) : Runnable {
    override fun run() {
        MultiActionLambda(uri, fragment, fragment.result, 5).invoke(true)
    }
}

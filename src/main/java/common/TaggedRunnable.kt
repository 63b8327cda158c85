package common

import android.net.Uri
import com.ixnetia.ocr.documents.creation.ocr.OcrFragment
import ocr.OcrTaskResult

/** Shows the OCR result on the OCR screen (kind 20). */
class TaggedRunnable(val fragment: OcrFragment, val uri: Uri, val result: OcrTaskResult, val kind: Int) : Runnable {
    override fun run() {
    }
}

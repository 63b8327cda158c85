package app.ocr.progress

import com.ixnetia.ocr.documents.creation.ocr.OcrFragment

/** The OCR screen's observers: kind 0 follows the OCR state, kind 1 its progress. */
class OcrObserver(val kind: Int, val fragment: OcrFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
    }
}

package app.ocr.progress

import androidx.lifecycle.ViewModel
import app.ocr2.OcrInput

/** Scoped to the OCR graph: the photo the camera handed on, read by the crop screen. */
class ProgressViewModel : ViewModel() {
    var ocrInput: OcrInput? = null
}

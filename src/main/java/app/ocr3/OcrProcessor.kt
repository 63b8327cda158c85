package app.ocr3

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.ocr.progress.OcrState

/** The OCR screen's model: the state of the page's OCR and its progress. */
class OcrProcessor(application: Application) : AndroidViewModel(application) {
    @JvmField
    val ocrState = MutableLiveData<OcrState>(OcrState.IDLE)
    @JvmField
    val ocrProgress = MutableLiveData<Any?>()
}

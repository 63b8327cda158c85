package app.ocr3

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.ocr.progress.OcrState
import java.util.concurrent.atomic.AtomicBoolean

/** The OCR screen's model: the state of the page's OCR and its progress. */
class OcrProcessor(application: Application) : AndroidViewModel(application) {
    @JvmField
    val ocrState = MutableLiveData<OcrState>(OcrState.IDLE)
    @JvmField
    val ocrProgress = MutableLiveData<Any?>()
    val ocrResult = MutableLiveData<OcrResult>()

    /** Set when the user stops the OCR. */
    val cancelled = AtomicBoolean(false)

    fun appContext(): Application = getApplication()

    /** Clears the shown progress (the page, line and word bounds) before a new pass or after a stop. */
    fun resetState() {
        ocrProgress.postValue(null)
    }
}

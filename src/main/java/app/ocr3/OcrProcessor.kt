package app.ocr3

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import app.crop.CropFilter
import app.crop2.FileHelper
import app.logging.DebugLog
import app.ocr2.OcrLayoutTask
import app.ocr.Document
import app.ocr.HocrParser
import app.ocr.progress.OcrState
import app.ocr.progress.Success
import com.googlecode.leptonica.android.Pix
import com.googlecode.tesseract.android.NativeBinding
import com.google.android.gms.internal.ads.gq1
import com.googlecode.tesseract.android.TessBaseAPI
import ipc.ComponentFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import languages.LanguageStore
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

    /** Set when a text-box OCR run is over. */
    val ocrFinished = AtomicBoolean(false)
    val nativeBinding = NativeBinding()
    var tessApi: TessBaseAPI? = null

    fun appContext(): Application = getApplication()

    fun tag() = "OcrProcessor"

    fun dataPath(): String = LanguageStore.dataDir(appContext()).path

    fun logPix(pix: Pix) = DebugLog.log("pix ${pix.width}x${pix.height}")

    /** Reads the chosen [textBoxes] of [page] (in the chosen OCR languages) one by one. */
    fun startOCRForComplexLayout(page: Bitmap, textBoxes: List<Any?>, filter: CropFilter) {
        cancelled.set(false)
        ocrFinished.set(false)
        viewModelScope.launch(Dispatchers.IO) {
            OcrLayoutTask(this@OcrProcessor, appContext(), page, textBoxes, LanguageStore.getChosenLanguages(appContext()), filter).run()
        }
    }

    /**
     * Reads [page] in the chosen OCR languages, one block of text or, for a small crop, sparse
     * text ([percentageCropped] of the photo is the page); the result comes as [ocrResult].
     */
    fun startOCRForSimpleLayout(page: Bitmap, percentageCropped: Float) {
        cancelled.set(false)
        viewModelScope.launch(Dispatchers.IO) {
            val languages = LanguageStore.getChosenLanguages(appContext())
            val api = if (languages.isEmpty()) null else gq1.k(dataPath(), languages, tag(), null)
            if (api == null) {
                ocrState.postValue(OcrState.IDLE)
                return@launch
            }
            TesseractPageAction(percentageCropped * 100, Pix(page), this@OcrProcessor, Pix(page), languages).invoke(api)
            api.end()
        }
    }

    /**
     * Saves a read page as a document (its photo in the app's files), under [parentId] as a page of
     * that document; the state becomes Success with the new document's id.
     */
    fun saveDocument(result: OcrResult, parentId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val photoPath = "documents/${System.currentTimeMillis()}.jpg"
            FileHelper.savePhoto(appContext(), photoPath, result.pix.bitmap)
            val dao = ComponentFactory.getDocumentDatabase(appContext()).getDocumentDao()
            val document = Document(0, parentId, System.currentTimeMillis(), 0, photoPath, null, result.html, result.hocr, null, result.language ?: "")
            val id = HocrParser.insertDocument(dao, document)
            ocrState.postValue(Success(result.accuracy, id))
        }
    }

    companion object {
        /** The page as the engine reads it: 8 bits a channel. */
        fun preparePix(pix: Pix) = if (pix.bitmap.config == Bitmap.Config.ARGB_8888) pix else Pix(pix.bitmap.copy(Bitmap.Config.ARGB_8888, false))
    }

    /** Clears the shown progress (the page, line and word bounds) before a new pass or after a stop. */
    fun resetState() {
        ocrProgress.postValue(null)
    }
}

/*
 * Runs one of three deferred jobs, chosen by the task code set at construction. The first
 * constructor stores a use-case controller with camera settings and serves codes 0 and 1. Those
 * codes register or refresh a use case in the controller's store and then push the session
 * configuration. The second constructor stores an OCR processor, bitmap, language list and crop
 * filter, and always sets code 2. Each branch of run reinterprets the generic owner, input and
 * slot fields, so its casts succeed only when the fields came from the matching constructor.
 */
package app.ocr2

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import app.camera.CaptureRequestOptions
import app.camera.ConfigOptions
import app.camera.UseCaseConfig
import app.camera.UseCaseEntry
import app.crop.CropFilter
import app.documents.callbacks.DocumentLambda
import app.logging.DebugLog
import app.ocr3.EmptyOcrResult
import app.ocr3.OcrProcessor
import app.ocr3.PixPair
import app.ocr3.ProgressCallback
import app.usecases.UseCaseStore
import app.util2.MiscUtils
import com.google.android.gms.internal.ads.gq1
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.googlecode.leptonica.android.Boxa
import com.googlecode.leptonica.android.Pix
import com.googlecode.leptonica.android.ReadFile
import com.googlecode.tesseract.android.TessBaseAPI
import kotlin.jvm.internal.Ref
import java.util.concurrent.atomic.AtomicBoolean

// task 0: use case became active, 1: use case reset, otherwise: OCR of a complex layout
class OcrLayoutTask : Runnable {
    /**
     * Selects the branch in run: 0 and 1 take the use-case paths, and any other value takes the
     * OCR path.
     */
    val task: Int

    /**
     * Owner and input hold either a controller and a use-case id, or an OCR processor and a
     * Context, depending on which constructor ran.
     */
    val owner: Any?
    val input: Any?
    val textBoxes: List<Any?>

    /**
     * Untyped slots whose meaning depends on task: camera config, session options and quirks for
     * codes 0 and 1, or bitmap, languages and crop filter for OCR.
     */
    val slot1: Any?
    val slot2: Any?
    val slot3: Any?

    constructor(
        owner: UseCaseController,
        useCaseId: String,
        cameraConfig: UseCaseConfig,
        sessionConfig: CaptureRequestOptions,
        quirks: ConfigOptions,
        textBoxes: List<Any?>,
        task: Int,
    ) {
        this.task = task
        this.owner = owner
        this.input = useCaseId
        this.slot1 = cameraConfig
        this.slot2 = sessionConfig
        this.slot3 = quirks
        this.textBoxes = textBoxes
    }

    constructor(
        ocrProcessor: OcrProcessor,
        context: Context,
        inputBitMap: Bitmap,
        textBoxes: List<Any?>,
        languages: List<String>,
        cropFilter: CropFilter,
    ) {
        // Fixed at 2, so objects built by this constructor always take the OCR branch of run.
        task = 2
        this.owner = ocrProcessor
        this.input = context
        this.slot1 = inputBitMap
        this.textBoxes = textBoxes
        this.slot2 = languages
        this.slot3 = cropFilter
    }

    override fun run() {
        when (this.task) {
            0 -> {
                val usecaseController = this.owner as UseCaseController
                val usecaseId = input as String
                val cameraConfig = slot1 as UseCaseConfig
                val sessionConfig = slot2 as CaptureRequestOptions
                val quirks = slot3 as ConfigOptions
                val textBoxes = this.textBoxes

                usecaseController.debugLog("Use case $usecaseId ACTIVE", null)
                val useCaseStore: UseCaseStore = usecaseController.store
                // Get-or-create: the first activation of an id stores a new entry built from these
                // settings, while later activations reuse the stored entry before updateUseCase
                // receives the current settings.
                var entry: UseCaseEntry? = useCaseStore.entries[usecaseId]
                if (entry == null) {
                    entry = UseCaseEntry(cameraConfig, sessionConfig, quirks, textBoxes)
                    useCaseStore.entries[usecaseId] = entry!!
                }
                entry!!.active = true
                useCaseStore.updateUseCase(usecaseId, cameraConfig, sessionConfig, quirks, textBoxes)
                // Called last, after the entry is flagged active and the store is updated.
                usecaseController.updateSessionConfig()
            }

            1 -> {
                val usecaseController = this.owner as UseCaseController
                val usecaseId = this.input as String
                val cameraConfig = slot1 as UseCaseConfig
                val sessionConfig = slot2 as CaptureRequestOptions
                val quirks = slot3 as ConfigOptions
                val textBoxes = this.textBoxes

                usecaseController.debugLog("Use case $usecaseId RESET", null)
                usecaseController.store.updateUseCase(usecaseId, cameraConfig, sessionConfig, quirks, textBoxes)
                usecaseController.refreshUseCases()
                usecaseController.refreshSettings()
                usecaseController.updateSessionConfig()
                // The session is restarted only when the controller's state equals 4; in every
                // other state only the configuration is refreshed.
                if (usecaseController.state == 4) {
                    usecaseController.restartSession()
                }
            }

            else -> {
                val ocrProcessor = owner as OcrProcessor
                val context = input as Context
                val inputBitMap = slot1 as Bitmap
                val languages = slot2 as List<String>
                val cropFilter = slot3 as CropFilter
                val textBoxes = this.textBoxes

                // Captured before the try, so the finally block can set it even if setup throws.
                val clearSection: AtomicBoolean = ocrProcessor.ocrFinished
                ocrProcessor.tag()
                DebugLog.log("startOCRForComplexLayout")

                val boxaRef = Ref.ObjectRef<Boxa?>()
                try {
                    val memInfo = ActivityManager.MemoryInfo()
                    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    activityManager.getMemoryInfo(memInfo)
                    // Converts available memory to whole megabytes: 3,221,225,472 bytes gives
                    // 3072, and integer division drops any remainder.
                    val availableMegs = memInfo.availMem / (1024L * 1024L)
                    ocrProcessor.tag()
                    FirebaseCrashlytics.getInstance().setCustomKey("Memory", availableMegs)
                    var textImage: Pix = OcrProcessor.preparePix(ReadFile.readBitmap(inputBitMap))

                    // the source image is closed once both working images are derived from it
                    val pixPair: PixPair =
                        textImage.use { sourceImage ->
                            ocrProcessor.logPix(sourceImage)
                            // The caller's bitmap is recycled as soon as its pixels are read, so
                            // it must not be used after this point.
                            inputBitMap.recycle()
                            // In black-and-white mode the text and background images are the same
                            // processed pix, one of them a clone; otherwise the background keeps
                            // an unprocessed clone of the source.
                            if (cropFilter == CropFilter.BlackAndWhite) {
                                val processedSub = MiscUtils.processPix(sourceImage)
                                PixPair(processedSub, processedSub.clone())
                            } else {
                                PixPair(MiscUtils.processPix(sourceImage), sourceImage.clone())
                            }
                        }

                    textImage = pixPair.textPix
                    val backgroundImage = pixPair.backgroundPix
                    ocrProcessor.logPix(backgroundImage)
                    val textBoxa = textImage.X
                    val bgBoxa = backgroundImage.X
                    // The single-image dewarp overload is used when X matches between the two
                    // images, and the two-image overload otherwise.
                    boxaRef.element =
                        if (textBoxa == bgBoxa) {
                            ocrProcessor.nativeBinding.dewarpTextColumns(textImage, textBoxes)
                        } else {
                            ocrProcessor.nativeBinding.dewarpTextColumns(backgroundImage, textImage, textBoxes)
                        }
                    ocrProcessor.logPix(backgroundImage)

                    val newTessBaseAPI = gq1.k(
                        ocrProcessor.dataPath(),
                        languages,
                        ocrProcessor.tag(),
                        ProgressCallback(ocrProcessor, textImage, 0),
                    )
                    ocrProcessor.tessApi = newTessBaseAPI

                    // When no Tesseract instance is created, an empty result is posted and the OCR
                    // step below is skipped, because tessApi is null.
                    if (newTessBaseAPI == null) {
                        ocrProcessor.ocrState.postValue(EmptyOcrResult())
                    }
                    val tessBaseAPI: TessBaseAPI? = ocrProcessor.tessApi
                    if (tessBaseAPI != null) {
                        try {
                            DocumentLambda(textImage, ocrProcessor, boxaRef, backgroundImage, languages).invoke(tessBaseAPI)
                        } finally {
                            // end runs even if the document callback throws.
                            tessBaseAPI.end()
                        }
                    }
                } finally {
                    // Runs on success, failure or skip: any Boxa from dewarping has c called on
                    // it, and then ocrFinished is set true.
                    val viInnerBoxa = boxaRef.element
                    if (viInnerBoxa != null) {
                        viInnerBoxa.c()
                    }
                    clearSection.set(true)
                    ocrProcessor.tag()
                    DebugLog.log("startOCRForComplexLayout finished")
                }
            }
        }
    }
}

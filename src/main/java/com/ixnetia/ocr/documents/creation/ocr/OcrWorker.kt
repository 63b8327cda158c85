package com.ixnetia.ocr.documents.creation.ocr

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import app.handlers.CallbackLambda
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.Data
import app.crop2.FileHelper
import app.ocr.Document
import app.ocr.HocrParser
import app.ocr.progress.OcrProgressListener
import app.ocr.progress.OcrWorkerContinuation
import app.ocr.progress.ProgressData
import com.google.android.gms.internal.ads.gq1
import com.googlecode.leptonica.android.Pix
import ipc.ComponentFactory
import kotlin.jvm.internal.Ref
import languages.LanguageStore
import ocr.OcrProgressValues

/**
 * Reads the pages of a PDF ([KEY_INPUT_URI]) in [KEY_INPUT_LANGUAGE] in the background into one
 * document (its first page, with the others as its pages), reporting progress as work data.
 */
class OcrWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    /** The page being read, shown as the progress preview. */
    private var preview: Uri? = null
    private var pageSize = Rect()

    override fun doWork(): Result = process(OcrWorkerContinuation(this, null)) as Result

    /** Reads the pages; [state] holds the PDF, its pending pages and the page being read. */
    fun process(state: OcrWorkerContinuation): Any {
        state.documentPath = inputData.getString(KEY_INPUT_URI)
        val language = inputData.getString(KEY_INPUT_LANGUAGE)!!
        val progress = Ref.ObjectRef<ProgressData>()
        val words = CallbackLambda(progress, 10, this)
        val api = gq1.k(LanguageStore.dataDir(applicationContext).path, listOf(language), TAG) { values ->
            words.invoke(OcrProgressValues(values.progress, values.currentRect ?: Rect(), values.currentWordRect ?: Rect()))
            Unit
        } ?: return Result.failure()
        val input = applicationContext.contentResolver.openFileDescriptor(Uri.parse(state.documentPath), "r") ?: return Result.failure()
        val renderer = PdfRenderer(input)
        // Read while the renderer is open: a closed one refuses it.
        val pageCount = renderer.pageCount
        progress.element = ProgressData(0, pageCount, 0x30)
        val pages = OcrProgressListener(progress, this)
        state.pendingPages = (0 until pageCount).toList()
        val dao = ComponentFactory.getDocumentDatabase(applicationContext).getDocumentDao()
        var documentId = -1
        var accuracy = 0
        for (index in state.pendingPages as List<Int>) {
            state.pageIndex = index
            val page = renderer.openPage(index)
            // At twice the PDF's 72 dpi, as the OCR engine reads print best.
            val bitmap = Bitmap.createBitmap(page.width * 2, page.height * 2, Bitmap.Config.ARGB_8888)
            bitmap.eraseColor(Color.WHITE)
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            page.close()
            val photoPath = "documents/${System.currentTimeMillis()}_$index.jpg"
            preview = Uri.fromFile(FileHelper.savePhoto(applicationContext, photoPath, bitmap))
            pageSize = Rect(0, 0, bitmap.width, bitmap.height)
            pages.onPageProgress(index.toLong())
            api.setPageSegMode(3)
            api.setImage(Pix(bitmap))
            val hocr = api.getHOCRText(0)
            accuracy += api.meanConfidence()
            val document = Document(0, documentId, System.currentTimeMillis(), 0, photoPath, null, api.getHtmlText(), hocr, state.documentPath, language)
            val id = HocrParser.insertDocument(dao, document)
            if (documentId == -1) documentId = id
        }
        api.end()
        renderer.close()
        return Result.success(Data.Builder().putInt(KEY_OUTPUT_DOCUMENT_ID, documentId).putInt(KEY_OUTPUT_ACCURACY, accuracy / maxOf(1, pageCount)).build())
    }

    /** The progress of a new page ([page] from 0): its preview and bounds, no word read yet. */
    fun updateProgress(page: Long, state: ProgressData): ProgressData =
        ProgressData(page.toInt() + 1, state.pageCount, 0, preview, pageSize, Rect(), state.progressCount)

    companion object {
        const val TAG = "OcrWorker"
        const val KEY_INPUT_URI = "KEY_INPUT_URI"
        const val KEY_INPUT_LANGUAGE = "KEY_INPUT_LANGUAGE"
        const val KEY_OUTPUT_DOCUMENT_ID = "KEY_OUTPUT_DOCUMENT_ID"
        const val KEY_OUTPUT_ACCURACY = "KEY_OUTPUT_ACCURACY"
    }
}

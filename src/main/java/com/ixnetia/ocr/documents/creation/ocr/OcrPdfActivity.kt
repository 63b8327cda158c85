/*
 * Lets the user pick one of the installed OCR languages and start reading the PDF given as the
 * intent's data. start enqueues a one-time OcrWorker with the PDF's URI and the language as input.
 * It then follows that work's info for as long as this activity lives. ProgressImageView outlines,
 * over the page preview, the rectangles it is handed.
 */
package com.ixnetia.ocr.documents.creation.ocr

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Spinner
import app.handlers.CallbackLambda
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Data
import app.camera.ActionRunnable
import app.main.BaseActivity
import app.ui.ItemSelectionListener
import com.ixnetia.ocr.R
import kotlinx.coroutines.Job
import languages.InstallStatus
import languages.LanguageStore
import languages.LanguageViewModel
import languages.OcrLanguage

/**
 * Reads each page of a PDF (the intent's data) in the language picked, showing the page being read
 * and its progress; the document then opens.
 */
class OcrPdfActivity : BaseActivity() {
    /** The page preview, with the bounds (in the page's pixels) of the word and of the line being read. */
    class ProgressImageView(context: android.content.Context, attrs: android.util.AttributeSet?) : ImageView(context, attrs) {
        /**
         * Holds the rectangles already mapped to view coordinates. The list is rebuilt on each
         * progress report.
         */
        private val bounds = ArrayList<RectF>()
        private val paint = Paint().apply { style = Paint.Style.STROKE; strokeWidth = 4f; color = Color.rgb(33, 150, 243) }

        fun showProgress(percent: Int, lineBounds: Rect?, pageBounds: Rect?, width: Int) {
            // Rectangles from the previous report are dropped first, so only the current ones are
            // outlined.
            bounds.clear()
            // Null bounds are left out. The others are mapped from page pixels through
            // imageMatrix, so they follow the picture as it is scaled on screen.
            listOfNotNull(lineBounds, pageBounds).mapTo(bounds) { RectF(it).also { shown -> imageMatrix.mapRect(shown) } }
            invalidate()
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            // The rectangles are drawn after super.onDraw, so they sit on top of the page.
            bounds.forEach { canvas.drawRect(it, paint) }
        }
    }

    class Binding(val group: View, val progressImage: ProgressImageView)

    lateinit var binding: Binding
    lateinit var statusText: TextView
    var previewUri: Uri? = null
    var previewJob: Job? = null

    override fun getIconRes() = -1

    override fun getScreenTag() = "OcrPdfActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ocr_pdf)
        binding = Binding(findViewById<View>(R.id.group)!!, findViewById<ProgressImageView>(R.id.progress_image)!!)
        statusText = findViewById<TextView>(R.id.status_text)!!
        val spinner = findViewById<Spinner>(R.id.language_spinner)!!
        val installed = LanguageStore.getInstalledLanguages(this)
        // Each installed language is listed with its display name and an installed status, in the
        // order getInstalledLanguages returns them.
        spinner.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, installed.map { OcrLanguage(it, LanguageViewModel.name(this, it), InstallStatus(true, 0)) })
        // The first chosen language is preselected. indexOf gives -1 when no language is chosen or
        // the chosen one is not installed, and maxOf then selects the first item.
        spinner.setSelection(maxOf(0, installed.indexOf(LanguageStore.getChosenLanguages(this).firstOrNull())))
        spinner.onItemSelectedListener = ItemSelectionListener(3, this)
        findViewById<View>(R.id.button_start)!!.setOnClickListener {
            // With no language installed, the install_language dialog offers the language list.
            ActionRunnable(this, 2, Runnable { start((spinner.selectedItem as OcrLanguage).value) }).run()
        }
    }

    /** Starts reading the PDF in [language] and follows the work. */
    private fun start(language: String) {
        // The PDF's URI is passed as a string, because work input holds only simple values.
        // OcrWorker parses it back with Uri.parse.
        val request = OneTimeWorkRequest.Builder(OcrWorker::class.java)
            .setInputData(Data.Builder().putString(OcrWorker.KEY_INPUT_URI, intent.data.toString()).putString(OcrWorker.KEY_INPUT_LANGUAGE, language).build())
            .build()
        val work = WorkManager.getInstance(this)
        work.enqueue(request)
        val observer = CallbackLambda(this, 9, language)
        // The observation is bound to this activity, so updates stop when it is destroyed. Each
        // WorkInfo change goes to the callback built with the language.
        work.getWorkInfoByIdLiveData(request.id).observe(this) { observer.invoke(it) }
    }
}

package com.ixnetia.ocr.documents.creation.ocr

import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.Job

/** Reads each page of a PDF, showing the page being read and its progress. */
class OcrPdfActivity : AppCompatActivity() {
    /** The page preview, with the bounds of the line being read. */
    class ProgressImageView(context: android.content.Context) : ImageView(context) {
        fun showProgress(percent: Int, lineBounds: Rect, pageBounds: Rect, width: Int) {
            invalidate()
        }
    }

    class Binding(val group: View, val progressImage: ProgressImageView)

    lateinit var binding: Binding
    lateinit var statusText: TextView
    var previewUri: Uri? = null
    var previewJob: Job? = null
}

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
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.Job

/** Reads each page of a PDF, showing the page being read and its progress. */
class OcrPdfActivity : AppCompatActivity() {
    /** The page preview, with the bounds (in the page's pixels) of the word and of the line being read. */
    class ProgressImageView(context: android.content.Context, attrs: android.util.AttributeSet?) : ImageView(context, attrs) {
        private val bounds = ArrayList<RectF>()
        private val paint = Paint().apply { style = Paint.Style.STROKE; strokeWidth = 4f; color = Color.rgb(33, 150, 243) }

        fun showProgress(percent: Int, lineBounds: Rect?, pageBounds: Rect?, width: Int) {
            bounds.clear()
            listOfNotNull(lineBounds, pageBounds).mapTo(bounds) { RectF(it).also { shown -> imageMatrix.mapRect(shown) } }
            invalidate()
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            bounds.forEach { canvas.drawRect(it, paint) }
        }
    }

    class Binding(val group: View, val progressImage: ProgressImageView)

    lateinit var binding: Binding
    lateinit var statusText: TextView
    var previewUri: Uri? = null
    var previewJob: Job? = null
}

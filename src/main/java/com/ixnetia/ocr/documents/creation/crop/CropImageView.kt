package com.ixnetia.ocr.documents.creation.crop

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import crop.HighlightView

/** The crop screen's image, with the quad or column highlight drawn over it. */
class CropImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    var highLightView: HighlightView? = null
        private set
    var drawableRotation = 0

    val drawableWidth: Int
        get() = drawable?.intrinsicWidth ?: 0

    fun showHighlight(highlight: HighlightView?, visible: Boolean) {
        highLightView = highlight
        highlight?.getMatrix()?.set(imageMatrix)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}

package views

import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import crop.HighlightView

/** The text columns shown on the crop image, as view rectangles. */
class ColumnsHighlightView(imageRect: Rect, view: View) : HighlightView(imageRect, view) {
    val rects: MutableList<RectF> = ArrayList()

    override fun getPoints(): FloatArray = FloatArray(0)
}

package views

import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import crop.HighlightView

/** The text columns shown on the crop image, as drawable rectangles; a tap selects or frees one. */
class ColumnsHighlightView(imageRect: Rect, view: View) : HighlightView(imageRect, view) {
    val rects: MutableList<RectF> = ArrayList()
    val selected: MutableSet<Int> = sortedSetOf()

    override fun getPoints(): FloatArray = FloatArray(0)

    /** Selects or frees the column at x,y (drawable pixels); false when there is none. */
    fun toggle(x: Float, y: Float): Boolean {
        val index = rects.indexOfFirst { it.contains(x, y) }
        if (index < 0) return false
        if (!selected.remove(index)) selected.add(index)
        return true
    }
}

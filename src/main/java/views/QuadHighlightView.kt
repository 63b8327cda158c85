package views

import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import crop.HighlightView

/** The page quad the user drags on the crop image: four x,y corners in image pixels. */
class QuadHighlightView(view: View, imageRect: Rect, private val points: FloatArray) : HighlightView(imageRect, view) {

    constructor(view: View, imageRect: Rect, rect: RectF) :
        this(view, imageRect, floatArrayOf(rect.left, rect.top, rect.right, rect.top, rect.right, rect.bottom, rect.left, rect.bottom))

    override fun getPoints(): FloatArray = points

    /** Moves the quad to [quad] (the crop animation's frames). */
    fun updateQuad(quad: FloatArray) {
        quad.copyInto(points)
    }
}

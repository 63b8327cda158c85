package cropui

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.util.Size
import app.crop2.TextBoxData

/** The crop image's first layer: the photo, drawn through the page quad. */
class PerspectiveBitmapDrawable(val bitmap: android.graphics.Bitmap? = null) : Drawable() {
    private var points = FloatArray(0)

    fun currentPoints(): FloatArray = points

    /** Takes new quad points; true when they differ from the current ones. */
    fun updatePoints(newPoints: FloatArray): Boolean {
        val changed = !points.contentEquals(newPoints)
        points = newPoints.copyOf()
        return changed
    }

    override fun getIntrinsicWidth() = bitmap?.width ?: -1

    override fun getIntrinsicHeight() = bitmap?.height ?: -1

    override fun draw(canvas: Canvas) {
        bitmap?.let { canvas.drawBitmap(it, null, bounds, null) }
    }
    override fun setAlpha(alpha: Int) {}
    override fun setColorFilter(colorFilter: ColorFilter?) {}
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}

/** The crop image's second layer: the text boxes, drawn through the page quad. */
class PerspectiveTextBoxDrawable : Drawable() {
    var textBoxes: TextBoxData? = null
    private var points = FloatArray(0)
    private var pendingPoints: FloatArray? = null

    fun setTextBoxes(boxes: TextBoxData?, rotation: Int, size: Size?) {
        textBoxes = boxes
        invalidateSelf()
    }

    fun updatePoints(newPoints: FloatArray, commit: Boolean) {
        pendingPoints = newPoints.copyOf()
        if (commit) commitPoints()
    }

    fun commitPoints() {
        pendingPoints?.let { points = it }
        pendingPoints = null
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {}
    override fun setAlpha(alpha: Int) {}
    override fun setColorFilter(colorFilter: ColorFilter?) {}
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}

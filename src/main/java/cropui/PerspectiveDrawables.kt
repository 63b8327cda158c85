package cropui

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/** The crop image's first layer: the photo, drawn through the page quad. */
class PerspectiveBitmapDrawable(val bitmap: android.graphics.Bitmap) : Drawable() {
    private var points = FloatArray(0)

    /** The page quad, the straight page's size and the matrix that maps the quad onto it (QuadAnimationListener). */
    var quad = FloatArray(0)
    var width = 0f
    var height = 0f
    val matrix = android.graphics.Matrix()

    fun currentPoints(): FloatArray = points

    /** Takes new quad points; true when they differ from the current ones. */
    fun updatePoints(newPoints: FloatArray): Boolean {
        val changed = !points.contentEquals(newPoints)
        points = newPoints.copyOf()
        return changed
    }

    override fun getIntrinsicWidth() = bitmap.width

    override fun getIntrinsicHeight() = bitmap.height

    override fun draw(canvas: Canvas) {
        canvas.drawBitmap(bitmap, null, bounds, null)
    }
    override fun setAlpha(alpha: Int) {}
    override fun setColorFilter(colorFilter: ColorFilter?) {}
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}

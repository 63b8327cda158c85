package cropui

import android.animation.ValueAnimator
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

    /** The crop: the page [target] straightens out of the whole photo ([QuadAnimationListener]). */
    fun straighten(target: FloatArray) {
        val w = bitmap.width.toFloat()
        val h = bitmap.height.toFloat()
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300
            addUpdateListener(app.crop2.QuadAnimationListener(floatArrayOf(0f, 0f, w, 0f, w, h, 0f, h), this@PerspectiveBitmapDrawable, target))
            start()
        }
    }

    /** The photo, or once a quad is set, the page inside it straightened and fitted into the bounds. */
    override fun draw(canvas: Canvas) {
        if (width <= 0f || height <= 0f) return canvas.drawBitmap(bitmap, null, bounds, null)
        val fit = minOf(bounds.width() / width, bounds.height() / height)
        canvas.save()
        canvas.translate(bounds.exactCenterX() - width * fit / 2, bounds.exactCenterY() - height * fit / 2)
        canvas.scale(fit, fit)
        canvas.clipRect(0f, 0f, width, height)
        canvas.concat(matrix)
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        canvas.restore()
    }
    override fun setAlpha(alpha: Int) {}
    override fun setColorFilter(colorFilter: ColorFilter?) {}
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}

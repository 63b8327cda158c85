/*
 * Shows the page being cropped, turned by its rotation, with the crop outline drawn over it.
 * turn() recomputes imageMatrix whenever the drawable, the view size or drawableRotation change,
 * and copies that matrix into the highlight. This way both use one mapping from image pixels to
 * the screen. onDraw maps the highlight's image-pixel points forward through the matrix, and
 * onTouchEvent maps touches back through its inverse, so the quad's points stay in image pixels.
 * When a column highlight is shown, a tap toggles a column instead of dragging a corner.
 */
package com.ixnetia.ocr.documents.creation.crop

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import app.crop2.CropAnimationListener
import crop.HighlightView
import android.graphics.RectF
import views.ColumnsHighlightView
import views.MatrixUtils
import views.QuadHighlightView

/**
 * The crop screen's image, turned by [drawableRotation], with the quad or column highlight drawn
 * over it. A corner of the quad follows the finger, and the new quad goes to [onQuadChanged] when
 * it is let go.
 */
class CropImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    /**
     * The setter is private, so only showHighlight replaces the highlight, and it also sets the
     * new highlight's matrix to imageMatrix.
     */
    var highLightView: HighlightView? = null
        private set
    var drawableRotation = 0
        set(value) {
            field = value
            // The matrix is refitted at once, so a rotation change shows without waiting for a new
            // layout.
            turn()
        }
    private var animator: ValueAnimator? = null
    /**
     * Receives a copy of the four corners, in image pixels, each time a drag ends. The callback's
     * return value is not used.
     */
    var onQuadChanged: ((FloatArray) -> Any?)? = null
    /**
     * Holds the index, from 0 to 3, of the corner being dragged, or -1 while no corner is held.
     */
    private var dragged = -1
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.rgb(0x80, 0xCB, 0xC4)
        strokeWidth = 3 * resources.displayMetrics.density
        style = Paint.Style.STROKE
    }

    val drawableWidth: Int
        get() = drawable?.intrinsicWidth ?: 0

    /** Shows [highlight]; with [animate] a quad moves there from the quad shown before (or the whole image). */
    fun showHighlight(highlight: HighlightView?, animate: Boolean) {
        // The animation starts from the quad shown before. With no quad before, it starts from the
        // new highlight's image rectangle, given as four corners clockwise from the top left. The
        // copy keeps this start fixed while the quads change.
        val from = (highLightView as? QuadHighlightView)?.getPoints()?.copyOf()
            ?: highlight?.imageRect?.let { floatArrayOf(it.left.toFloat(), it.top.toFloat(), it.right.toFloat(), it.top.toFloat(), it.right.toFloat(), it.bottom.toFloat(), it.left.toFloat(), it.bottom.toFloat()) }
        // A running animation is cancelled first, so it stops moving a quad before the highlight
        // is replaced.
        animator?.cancel()
        highLightView = highlight
        // The new highlight takes the current image matrix, so its points map to the screen the
        // same way the drawable's pixels do.
        highlight?.getMatrix()?.set(imageMatrix)
        if (animate && highlight is QuadHighlightView && from != null) {
            // The end corners are read before updateQuad sets the quad to the start corners. The
            // animator then moves the quad from the start corners to these over 300 ms.
            val to = highlight.getPoints().copyOf()
            highlight.updateQuad(from)
            animator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 300
                addUpdateListener(CropAnimationListener(from, highlight, this@CropImageView, to))
                start()
            }
        }
        invalidate()
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        turn()
    }

    /**
     * A new frame size changes the fit, so the matrix is recomputed after each frame change.
     */
    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean = super.setFrame(l, t, r, b).also { turn() }

    /** Fits the drawable, turned by [drawableRotation] about its centre, into the view. */
    private fun turn() {
        val shown = drawable ?: return
        // Before layout, or with a drawable of no size, there is nothing to fit, so the old matrix
        // is kept. turn runs again once the size is known.
        if (width == 0 || height == 0 || shown.intrinsicWidth <= 0 || shown.intrinsicHeight <= 0) return
        val matrix = MatrixUtils.getRotationMatrix(shown, drawableRotation)
        val turned = RectF(0f, 0f, shown.intrinsicWidth.toFloat(), shown.intrinsicHeight.toFloat())
        matrix.mapRect(turned)
        // The turned bounds are fitted into the view, centred and keeping their aspect. For
        // example, a 1000×2000 image turned 90 degrees has bounds of 2000×1000. In a 1000×1000
        // view these scale by 0.5 to 1000×500, leaving 250 pixels above and below.
        matrix.postConcat(Matrix().apply { setRectToRect(turned, RectF(0f, 0f, width.toFloat(), height.toFloat()), Matrix.ScaleToFit.CENTER) })
        // The MATRIX scale type makes ImageView draw with imageMatrix exactly as set, instead of
        // computing its own fit.
        scaleType = ScaleType.MATRIX
        imageMatrix = matrix
        highLightView?.getMatrix()?.set(matrix)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        (highLightView as? ColumnsHighlightView)?.let { columns ->
            columns.rects.forEachIndexed { index, rect ->
                val shown = RectF()
                imageMatrix.mapRect(shown, rect)
                // Selected columns are filled and the others only outlined. The style is set back
                // to stroke after the loop because the quad is drawn with the same paint.
                paint.style = if (index in columns.selected) Paint.Style.FILL_AND_STROKE else Paint.Style.STROKE
                canvas.drawRect(shown, paint)
            }
            paint.style = Paint.Style.STROKE
        }
        val quad = highLightView as? QuadHighlightView ?: return
        val shown = FloatArray(8)
        // Corners are stored as x,y pairs in image pixels, so mapping all eight values gives the
        // four screen points in order.
        imageMatrix.mapPoints(shown, quad.getPoints())
        for (i in 0 until 4) {
            // j wraps from 3 back to 0, so the fourth line closes the quad.
            val j = (i + 1) % 4
            canvas.drawLine(shown[2 * i], shown[2 * i + 1], shown[2 * j], shown[2 * j + 1], paint)
            canvas.drawCircle(shown[2 * i], shown[2 * i + 1], 12 * resources.displayMetrics.density, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val inverse = Matrix()
        // The inverse turns a touch from view coordinates into image pixels, which is where the
        // highlight keeps its points.
        imageMatrix.invert(inverse)
        val touch = floatArrayOf(event.x, event.y)
        inverse.mapPoints(touch)
        (highLightView as? ColumnsHighlightView)?.let { columns ->
            if (event.actionMasked == MotionEvent.ACTION_UP && columns.toggle(touch[0], touch[1])) invalidate()
            // Every event is consumed while columns are shown, so the view also receives the up
            // event that ends a tap.
            return true
        }
        val quad = highLightView as? QuadHighlightView ?: return super.onTouchEvent(event)
        val points = quad.getPoints()
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // The grab radius is 48 dp on screen, divided by the matrix scale to express it in
                // image pixels. For example, at density 2 and scale 0.5 it is 96 / 0.5 = 192 image
                // pixels.
                val reach = 48 * resources.displayMetrics.density / imageMatrix.mapRadius(1f)
                // The nearest corner is chosen only if it lies within reach. Otherwise dragged
                // stays -1 and the following moves are ignored.
                dragged = (0 until 4).minByOrNull { Math.hypot((points[2 * it] - touch[0]).toDouble(), (points[2 * it + 1] - touch[1]).toDouble()) }
                    ?.takeIf { Math.hypot((points[2 * it] - touch[0]).toDouble(), (points[2 * it + 1] - touch[1]).toDouble()) <= reach } ?: -1
            }
            MotionEvent.ACTION_MOVE -> if (dragged >= 0) {
                // Each coordinate is clamped to the drawable's size, so a dragged corner stays on
                // the picture.
                points[2 * dragged] = touch[0].coerceIn(0f, drawableWidth.toFloat())
                points[2 * dragged + 1] = touch[1].coerceIn(0f, (drawable?.intrinsicHeight ?: 0).toFloat())
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragged >= 0) {
                dragged = -1
                // A copy is sent, so the listener gets its own array rather than the highlight's
                // points.
                onQuadChanged?.invoke(points.copyOf())
            }
        }
        // Returning true on ACTION_DOWN is what lets the gesture's move and up events arrive.
        // After that, events are consumed only while a corner is held.
        return dragged >= 0 || event.actionMasked == MotionEvent.ACTION_DOWN
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}

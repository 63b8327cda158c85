/*
 * On each animation frame, interpolates the drawable's quad towards the target, derives a crop
 * size from it, and rebuilds the drawable's matrix to map the quad onto a rectangle of that size.
 */
package app.crop2

import android.animation.ValueAnimator
import cropui.PerspectiveBitmapDrawable
import com.ixnetia.ocr.camera.quad_processing.OpenCVRotater

/**
 * Animates the quad of the [PerspectiveBitmapDrawable] from [currentQuad] towards [targetQuad]
 * and maps it onto a rectangle of the quad's aspect ratio.
 */
class QuadAnimationListener(
    private val currentQuad: FloatArray,
    private val view: PerspectiveBitmapDrawable,
    private val targetQuad: FloatArray,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val fraction = valueAnimator.animatedValue as Float
        val newQuad = currentQuad.mapIndexed { index, _ ->
            currentQuad[index] + (targetQuad[index] - currentQuad[index]) * fraction
        }

        view.quad = newQuad.toFloatArray()
        // This reads view.quad, so the new quad must be assigned first.
        val size = OpenCVRotater.getAspectRatio(view.quad, view.bitmap.width, view.bitmap.height)
        view.width = size[0]
        view.height = size[1]
        val drawableQuad = floatArrayOf(
            0f, 0f,
            view.width, 0f,
            view.width, view.height,
            0f, view.height
        )
        // Maps the four quad corners onto the rectangle's corners in order; a 200 by 100 size
        // gives (0,0), (200,0), (200,100), (0,100).
        view.matrix.setPolyToPoly(view.quad, 0, drawableQuad, 0, 4)
        view.invalidateSelf()
    }
}

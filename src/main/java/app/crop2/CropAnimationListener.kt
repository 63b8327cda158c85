/*
 * Animator listeners move a quad from a fixed start towards a target quad, recomputing every
 * coordinate each frame from the same two arrays, so frames never accumulate. One pushes the
 * result into a highlight view and redraws the crop image view; the other updates a crop overlay
 * drawable's quad, size and matrix.
 */
package app.crop2

import android.animation.ValueAnimator
import android.util.Size
import com.ixnetia.ocr.camera.quad_processing.OpenCVRotater
import com.ixnetia.ocr.documents.creation.crop.CropImageView
import views.QuadHighlightView

/**
 * Animates the quad of the [QuadHighlightView] from [currentQuad] towards [targetQuad]
 * and redraws the [CropImageView].
 */

class CropAnimationListener (
    private val currentQuad: FloatArray,
    private val view: QuadHighlightView,
    private val cropImageView: CropImageView,
    private val targetQuad: FloatArray,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // The animator must produce Float values, as from ValueAnimator.ofFloat; any other value
        // type makes this cast throw.
        val fraction = valueAnimator.animatedValue as Float
        // Linear interpolation per coordinate: a start of 10, a target of 30 and a fraction of
        // 0.25 give 15. targetQuad must be at least as long as currentQuad.
        val newQuad = currentQuad.mapIndexed { index, _ ->
            currentQuad[index] + (targetQuad[index] - currentQuad[index]) * fraction
        }
        view.updateQuad(newQuad.toFloatArray())
        cropImageView.invalidate()
    }
}

/**
 * Animates the crop quad of the [CropOverlayDrawable] from [currentQuad] towards [targetQuad],
 * as long as the drawable has text box data.
 */
class CropOverlayAnimationListener (
    private val drawable: CropOverlayDrawable,
    private val currentQuad: FloatArray,
    private val drawableBounds: Size,
    private val targetQuad: FloatArray
) : ValueAnimator.AnimatorUpdateListener {

        override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
            drawable.apply {

                // Without text box data the frame is skipped entirely, leaving the drawable
                // unchanged.
                val oldCropResult = textBoxData ?: return@apply

                fun interpolateQuad(
                    animator: ValueAnimator,
                    initialQuad: FloatArray,
                    targetQuad: FloatArray
                ): FloatArray {
                    val fraction = animator.animatedValue as Float
                    val newQuad = initialQuad.mapIndexed { index, _ ->
                        initialQuad[index] + (targetQuad[index] - initialQuad[index]) * fraction
                    }

                    return newQuad.toFloatArray()
                }
                val interpolatedQuad = interpolateQuad(valueAnimator, currentQuad, targetQuad)
                cropQuad = interpolatedQuad
                val size =
                    OpenCVRotater.getAspectRatio(cropQuad, drawableBounds.width, drawableBounds.height)
                cropWidth = size[0]
                cropHeight = size[1]

                // The matrix is rebuilt from the interpolated quad and the quad of the crop result
                // held before this frame.
                updateMatrix(cropQuad, oldCropResult.cropQuad.toFloatArray())

                invalidateSelf()
            }

        }

}

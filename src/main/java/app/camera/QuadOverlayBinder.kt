package app.camera

import android.content.Context
import android.view.OrientationEventListener
import android.view.Surface
import com.ixnetia.ocr.camera.QuadProcessingLoop

/**
 * The camera loop's orientation listener: turns the device orientation into the target rotation
 * of the photo and of the analysed frames.
 */
class QuadOverlayBinder(private val loop: QuadProcessingLoop, context: Context) : OrientationEventListener(context) {

    override fun onOrientationChanged(orientation: Int) {
        if (orientation == ORIENTATION_UNKNOWN) return
        val rotation = when (orientation) {
            in 45 until 135 -> Surface.ROTATION_270
            in 135 until 225 -> Surface.ROTATION_180
            in 225 until 315 -> Surface.ROTATION_90
            else -> Surface.ROTATION_0
        }
        loop.imageCapture.targetRotation = rotation
        loop.imageAnalysis.targetRotation = rotation
    }
}

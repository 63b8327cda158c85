/*
 * Forwards the preview's stream state to the QuadProcessingLoop: streaming starts the loop with
 * the view finder's current size, and any other state stops it.
 */
package app.camera

import databinding.FragmentCameraBinding
import com.ixnetia.ocr.camera.QuadProcessingLoop
import androidx.camera.view.PreviewView.StreamState

/**
 * Notifies the QuadProcessingLoop in case the camera preview starts or stops streaming.
 */
class StreamingStateObserver(
    private val loop: QuadProcessingLoop,
    private val autoMode: Boolean,
    private val binding: FragmentCameraBinding,
) : (StreamState?) -> Unit {

    override fun invoke(streamingState: StreamState?) {
        if (streamingState == StreamState.STREAMING) {
            // Auto mode is set before the start call. A null state counts as stopped.
            loop.onAutoModeChanged(autoMode)
            loop.onStreamingStart(binding.viewFinder.width, binding.viewFinder.height)
        } else {
            loop.onStreamingStop()
        }
    }
}

/*
 * Runs as a suspend function inside a coroutine and waits for the camera provider without
 * blocking. It then builds the preview, photo and analysis use cases, binds them to the view's
 * lifecycle, and hands them to a QuadProcessingLoop. The loop's state, photos and error messages
 * are observed with the same owner, and the buttons, the auto-mode toggle and the layout and
 * stream listeners all drive that one loop. Binding must come before the loop is built, because
 * the loop needs the Camera that binding returns.
 */
package camera

import app.handlers.CallbackAdapter
import android.util.Log
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.camera.ActionRunnable
import app.camera.AutoModeListener
import app.camera.PreviewLayoutListener
import app.camera.StreamingStateObserver
import com.ixnetia.ocr.R
import app.camera.CameraStateObserver
import app.datastore.ProviderLambda
import com.ixnetia.ocr.camera.CameraFragment
import com.ixnetia.ocr.camera.QuadProcessingLoop
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Opens the camera for the camera screen: binds preview, photo and frame analysis to the view's
 * lifecycle, and joins them to a QuadProcessingLoop whose state and photos the screen shows.
 */
class CameraStartTask(private val fragment: CameraFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // With no binding there is no view to show the camera in, so the task ends without opening
        // it.
        val binding = fragment.binding ?: return
        val context = fragment.requireContext()
        val future = ProcessCameraProvider.getInstance(context)
        // Bridges the provider's future into the coroutine: the listener runs on the main thread
        // once the future is done, so get() does not block, and a failure is rethrown with its
        // underlying cause.
        val provider = suspendCancellableCoroutine<ProcessCameraProvider> { continuation ->
            future.addListener({
                try {
                    continuation.resume(future.get())
                } catch (e: Exception) {
                    continuation.resumeWithException(e.cause ?: e)
                }
            }, ContextCompat.getMainExecutor(context))
        }
        val preview = Preview.Builder().build()
        preview.setSurfaceProvider(binding.viewFinder.surfaceProvider)
        val imageCapture = ImageCapture.Builder().setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY).build()
        // Frames that arrive while the analyzer is busy are dropped, so analysis always works on
        // the newest frame.
        val imageAnalysis = ImageAnalysis.Builder()
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
        // Uses the view's lifecycle rather than the fragment's, so the camera and every observer
        // stop when the view is destroyed.
        val owner = fragment.viewLifecycleOwner
        // Releases use cases from any earlier binding before binding these three.
        provider.unbindAll()
        val camera = provider.bindToLifecycle(owner, CameraSelector.DEFAULT_BACK_CAMERA, preview, imageCapture, imageAnalysis)
        Log.d(QuadProcessingLoop.LOG_TAG, "camera bound")
        fragment.updateTorchButton(camera, binding)
        val loop = QuadProcessingLoop(
            context, camera, imageCapture, imageAnalysis,
            binding.viewFinder.meteringPointFactory, ProviderLambda(8, binding),
        )
        // The loop follows the view's lifecycle from here on.
        owner.lifecycle.addObserver(loop)
        val detection = CameraStateObserver(binding, fragment, 1)
        loop.`getState$app_playstoreRelease`().observe(owner, Observer<Any?> { detection(it) })
        val captured = CameraStateObserver(binding, fragment, 0)
        loop.captureSuccess.observe(owner, Observer<Any?> { captured(it) })
        val errors = CallbackAdapter(13, fragment)
        loop.errorMessages.observe(owner, Observer<Any?> { errors.invoke(it) })
        binding.cameraCaptureButton.setOnClickListener { loop.onManualShutter() }
        // Auto mode is on when no value has been saved yet.
        val autoMode = context.getSharedPreferences("text_preferences", 0).getBoolean("is_auto_mode_on", true)
        binding.toggleAutoMode.isChecked = autoMode
        binding.toggleAutoModeLabel.setText(if (autoMode) R.string.auto_mode_on else R.string.auto_mode_off)
        binding.toggleAutoMode.setOnCheckedChangeListener(AutoModeListener(fragment, loop, binding))
        // This listener is called on every layout pass of the viewfinder, not only the first.
        binding.viewFinder.viewTreeObserver.addOnGlobalLayoutListener(PreviewLayoutListener(binding.viewFinder, loop, binding))
        val streaming = StreamingStateObserver(loop, autoMode, binding)
        binding.viewFinder.previewStreamState.observe(owner, Observer { streaming(it) })
    }
}

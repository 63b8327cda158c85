/*
 * Handles several kinds of observed values in one callable, and the constructor's mode picks which
 * one: a crop result, a detection UI state, an ad unit id, a grid event, or a flash mode. Each
 * branch casts the value to its own type and updates the CameraFragment or its binding. The
 * detection branch stores the last state in fragment.detectionState so that the next call can
 * compare against it. Only the ad branch returns something other than Unit.
 */
package app.camera

import a6.e_2
import a6.f_2
import a6.g_2
import a6.i_2
import a6.k_2
import android.graphics.Matrix
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavGraph
import androidx.navigation.fragment.findNavController
import app.ads.AdSizeLayoutListener
import app.capture.QuadDetected
import app.capture.QuadUnstable
import app.capture.SearchingQuad
import app.crop2.CropClickListener
import databinding.FragmentCameraBinding
import app.ocr.progress.ProgressViewModel
import app.ocr2.OcrInput
import app.purchases.AddPageEvent
import app.purchases.GridEvent
import app.purchases.RemovePageEvent
import app.util.currentApplication
import app.util.makeVisible
import camera.UiState
import com.ixnetia.ocr.R
import com.ixnetia.ocr.camera.CameraFragment
import com.ixnetia.ocr.camera.GraphicOverlay

/**
 * Observes the camera view model state and passes the information
 * to the camera view.
 */
class CameraStateObserver(
    private val fragment: CameraFragment,
    private val binding: FragmentCameraBinding,
    private val mode: Int,
) : (Any?) -> Any? {

    /**
     * Same as the primary constructor, but takes binding and fragment in the other order.
     */
    constructor(binding: FragmentCameraBinding, fragment: CameraFragment, mode: Int) : this(fragment, binding, mode)

    /**
     * A value of the wrong type for the mode throws ClassCastException at the cast in that branch.
     */
    override fun invoke(value: Any?): Any? {
        return when (mode) {
            0 -> {
                val cropResult = value as CropResult
                // Falls back to -1 when the fragment has no activity, the activity has no intent,
                // or the extra is absent.
                val parentId = fragment.activity?.intent?.getIntExtra("parent_id", -1) ?: -1
                val navController = fragment.findNavController()
                val bundle = Bundle().apply { putInt("parentId", parentId) }
                navController.navigate(R.id.action_global_crop, bundle, null)

                // the progress view model is scoped to the ocr graph
                val graphController = fragment.findNavController()
                // Runs after the navigation and throws if no ocr_graph entry is on the back stack.
                // The require then rejects an entry whose destination is not a NavGraph.
                val backStackEntry = graphController.getBackStackEntry(R.id.ocr_graph)
                require(backStackEntry.destination is NavGraph) { "No NavGraph with ID 2131296729 is on the NavController's back stack" }
                val application = currentApplication()
                // Keying the provider on this back-stack entry means every screen in that graph
                // gets the same ProgressViewModel instance.
                val viewModelProvider = ViewModelProvider(backStackEntry, ViewModelProvider.AndroidViewModelFactory(application))

                val bitmap = cropResult.bitmap

                // correct coordinates
                val corners = cropResult.corners

                val unrotatedCorners = if (corners == null) {
                    null
                } else {
                    val matrix = Matrix()
                    GraphicOverlay.setCropMatrix(
                        matrix, cropResult.cropRect, 0,
                        bitmap.width.toFloat(),
                        bitmap.height.toFloat()
                    )

                    // mapPoints overwrites the array in place, so the mapped values end up in the
                    // same corners array. The matrix is built with rotation 0 and the bitmap's
                    // size, and the rotation is passed separately in OcrInput.
                    matrix.mapPoints(corners)
                    corners
                }

                val progressViewModel = viewModelProvider.get(ProgressViewModel::class.java) as ProgressViewModel
                progressViewModel.ocrInput = OcrInput(bitmap, unrotatedCorners, cropResult.rotation)
                Unit
            }
            1 -> {
                val detectionState = value as UiState

                binding.cameraCaptureButton.isEnabled = detectionState.isEnabled
                binding.openGallery.isEnabled = detectionState.isEnabled

                // reset overlay for each crop rect and rotation change
                val init =
                    !fragment.isReady && fragment.detectionState?.cropRect == detectionState.cropRect && fragment.detectionState?.rotation == detectionState.rotation
                // init is true only when the fragment is not ready and both cropRect and rotation
                // equal the stored state. In every other case the matrix is rebuilt and isReady is
                // cleared.
                if (!init) {
                    fragment.isReady = false

                    val overlay = binding.graphicOverlay
                    val viewFinder = binding.viewFinder
                    // The matrix is written under overlay.lock so that code holding the same lock
                    // never reads a half-written transformationMatrix. postInvalidate may be
                    // called from any thread.
                    synchronized(overlay.lock) {
                        GraphicOverlay.setCropMatrix(
                            overlay.transformationMatrix,
                            detectionState.cropRect, detectionState.rotation,
                            viewFinder.width.toFloat(),
                            viewFinder.height.toFloat()
                        )
                    }
                    overlay.postInvalidate()
                }

                // Graphics and animations change only when quadState differs from the stored one,
                // so a repeated equal state leaves the overlay alone.
                if (fragment.detectionState?.quadState != detectionState.quadState) {

                    when (detectionState.quadState) {
                        SearchingQuad.INSTANCE -> {
                            // Cancels both animations of the current quad overlay and drops the
                            // reference.
                            binding.graphicOverlay.clearGraphics()
                            fragment.quadOverlay?.animationSet?.cancel()
                            fragment.quadOverlay?.animator?.cancel()
                            fragment.quadOverlay = null
                        }
                        is QuadDetected -> {
                            // Detected and unstable quads both go to updateQuad; only the message
                            // logic below treats them differently.
                            fragment.updateQuad(
                                detectionState.quadState.quad,
                                detectionState,
                                binding
                            )
                        }
                        is QuadUnstable -> {
                            fragment.updateQuad(
                                detectionState.quadState.quad,
                                detectionState,
                                binding
                            )
                        }
                    }
                }
                // tooSmall is checked first, so an unstable quad that is too small shows
                // quad_too_small instead of hold_still. A detected quad leaves the message as it
                // is.
                if (detectionState.tooSmall && detectionState.quadState is QuadUnstable) {
                    binding.message.makeVisible()
                    binding.message.setText(R.string.quad_too_small)
                } else if (detectionState.quadState is QuadUnstable) {
                    binding.message.makeVisible()
                    binding.message.setText(R.string.hold_still)
                } else if (detectionState.quadState == SearchingQuad.INSTANCE && binding.message.visibility == View.VISIBLE) {
                    // The message fades out over 300 ms only if it is visible while searching.
                    binding.message.animate()
                        .alpha(0f)
                        .setDuration(300)
                        .setListener(AnimatorVisibilityListener(binding.message, 1))
                }

                // Stored last, because every comparison above must see the previous state.
                fragment.detectionState = detectionState
                Unit
            }
            2 -> {
                val adUnitId = value as Int?
                if (adUnitId != null) {
                    val container = binding.adContainer
                    // A banner is added only to an empty container, so repeated ad ids do not
                    // stack views.
                    if (container.childCount <= 0) {
                        // The width is read only after a completed layout. Otherwise
                        // AdSizeLayoutListener gets the container and id instead.
                        if (container.isLaidOut && !container.isLayoutRequested) {
                            // size the banner to the laid out width of the container
                            val metrics = DisplayMetrics()
                            val windowManager = container.context.getSystemService("window") as WindowManager
                            windowManager.defaultDisplay.getMetrics(metrics)
                            val density = metrics.density
                            val containerWidth = container.width.toFloat()
                            // Pixels divided by density give dp. For example, 1080 px at density
                            // 2.625 gives 411. A zero width falls back to the display's
                            // widthPixels.
                            val adWidth = ((if (containerWidth == 0f) metrics.widthPixels.toFloat() else containerWidth) / density).toInt()
                            val adView: k_2 = i_2(container.context)
                            val adSize = g_2.b(container.context, adWidth)
                            adView.setAdSize(adSize)
                            adView.setAdUnitId(container.context.getString(adUnitId))
                            val adWidthPx = adSize.c(container.context)
                            val adHeightPx = adSize.a(container.context)
                            container.addView(adView, FrameLayout.LayoutParams(adWidthPx, adHeightPx))
                            val requestBuilder = e_2()
                            adView.b(f_2(requestBuilder))
                        } else {
                            container.addOnLayoutChangeListener(AdSizeLayoutListener(container, adUnitId))
                        }
                    }
                    fragment.ocrViewModel.events
                } else {
                    // A null ad unit returns MutableLiveData() instead of the view model's events.
                    MutableLiveData<Any?>()
                }
            }
            3 -> {
                val event = value as GridEvent?
                if (event is AddPageEvent) {
                    val removeAds = binding.removeAds
                    removeAds.visibility = View.VISIBLE
                    binding.removeAds.setOnClickListener(CropClickListener(fragment, 2, event))
                } else if (event is RemovePageEvent) {
                    binding.removeAds.visibility = View.GONE
                    // Because this clears the container, a later non-null ad id in mode 2 can add
                    // a banner again.
                    binding.adContainer.removeAllViews()
                }
                Unit
            }
            else -> {
                // Any mode other than 0 to 3 lands here. A value of 1 shows the flash-on icon, any
                // other number shows flash-off, and null throws at !!.
                val flashMode = value as Int?
                binding.toggleTorch.setImageResource(
                    if (flashMode!! == 1) R.drawable.ic_flash_on else R.drawable.ic_flash_off
                )
                Unit
            }
        }
    }
}

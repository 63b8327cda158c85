/*
 * Shows the camera screen: it finds each child view by id, builds FragmentCameraBinding from them,
 * and wires the gallery button and the ad flags. onViewCreated needs the binding that onCreateView
 * stored. It adds a layout listener to the viewfinder and launches CameraStartTask in the view's
 * lifecycle scope. updateTorchButton and updateQuad take the binding as a parameter. updateQuad
 * keeps a single QuadOverlayDrawer in quadOverlay and animates its colours when the stability of
 * the detected quad changes. onDestroyView cancels that drawer's animations and clears quadOverlay
 * and binding, so the next view gets a fresh overlay.
 */
package com.ixnetia.ocr.camera

import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.camera.core.Camera
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import app.camera.CameraClickListener
import com.google.android.material.switchmaterial.SwitchMaterial
import com.ixnetia.ocr.MainActivity
import com.ixnetia.ocr.R
import com.ixnetia.ocr.ads.AdContainer
import android.animation.ArgbEvaluator
import camera.CameraStartTask
import app.camera.CameraStateObserver
import camera.UiState
import camera.OverlayColorListener
import app.camera.QuadOverlayDrawer
import databinding.FragmentCameraBinding
import kotlinx.coroutines.launch
import listeners.ViewFinderLayoutListener
import app.main.AdFlags
import app.main.MainEvent
import app.main.MainActivityViewModel
import app.main.cameraBannerAdUnit
import androidx.lifecycle.LiveData
import app.purchases.GridEvent
import app.purchases.GridViewModel
import ui.RevealListener

/**
 * Camera screen. It builds its view binding by hand, drives ad visibility from the shared
 * MainActivityViewModel, and animates the detected quad on the graphic overlay.
 */
public class CameraFragment : Fragment() {

    val cameraViewModel: MainActivityViewModel by activityViewModels()

    val ocrViewModel: GridViewModel by activityViewModels()

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while a view
     * exists.
     */
    var binding: FragmentCameraBinding? = null
    /**
     * Created on the first call to updateQuad and reused by later calls until onDestroyView drops
     * it.
     */
    var quadOverlay: QuadOverlayDrawer? = null
    var detectionState: UiState? = null
    var isReady = false

    /**
     * Fails fast: if any of the sixteen child views is absent, no binding is stored and a
     * NullPointerException names the missing resource.
     */
    public override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        state: Bundle?
    ): View? {
        val view = layoutInflater.inflate(R.layout.fragment_camera, null, false)
        // id of the view looked up last, reported if it is missing
        var missingId = R.id.ad_container
        // Each failed lookup leaves the block through return@run, which skips the return of root
        // and reaches the throw below. missingId still holds the id that failed at that point.
        run {
            val adContainer = ViewBindings.findChildViewById<AdContainer>(view, missingId) ?: return@run
            missingId = R.id.camera_capture_button
            val cameraCaptureButton = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.camera_controls
            val cameraControls = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            missingId = R.id.cameraHighlightView
            val cameraHighlightView = ViewBindings.findChildViewById<CameraFocusView>(view, missingId) ?: return@run
            missingId = R.id.graphic_overlay
            val graphicOverlay = ViewBindings.findChildViewById<GraphicOverlay>(view, missingId) ?: return@run
            missingId = R.id.message
            val message = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.open_gallery
            val openGallery = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.remove_ads
            val removeAds = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.reveal_view
            val revealView = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            missingId = R.id.spacerEnd
            val spacerEnd = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            missingId = R.id.spacerStart
            val spacerStart = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            missingId = R.id.spacerTop
            val spacerTop = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            missingId = R.id.toggle_auto_mode
            val toggleAutoMode = ViewBindings.findChildViewById<SwitchMaterial>(view, missingId) ?: return@run
            missingId = R.id.toggle_auto_mode_label
            val toggleAutoModeLabel = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.toggle_torch
            val toggleTorch = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.viewFinder
            val viewFinder = ViewBindings.findChildViewById<PreviewView>(view, missingId) ?: return@run

            val root = view as ConstraintLayout
            val binding = FragmentCameraBinding(
                root,
                adContainer,
                cameraCaptureButton,
                cameraControls,
                cameraHighlightView,
                graphicOverlay,
                message,
                openGallery,
                removeAds,
                revealView,
                spacerEnd,
                spacerStart,
                spacerTop,
                toggleAutoMode,
                toggleAutoModeLabel,
                toggleTorch,
                viewFinder
            )
            this.binding = binding
            // The gallery button is wired only when the host is MainActivity. Any other host hides
            // the button.
            if (requireActivity() is MainActivity) {
                val listener = CameraClickListener(5, this)
                binding.openGallery.setOnClickListener(listener)
            } else {
                binding.openGallery.visibility = View.GONE
            }
            val viewModel = cameraViewModel
            val dismissed = viewModel.adFlags
            // Each new view resets all four flags to false before the entitlement check is
            // dispatched.
            dismissed.value = AdFlags(false, false, false, false)
            viewModel.store.dispatch(MainEvent.CheckEntitlements)
            val banner = CameraStateObserver(binding, this, 2)
            // Each new flags value is mapped through cameraBannerAdUnit. switchMap then swaps in
            // the LiveData that banner returns for it, so only the latest source feeds the
            // observer.
            val flags = dismissed.map(cameraBannerAdUnit)
                .switchMap { banner(it) as LiveData<GridEvent?> }
            val owner = viewLifecycleOwner
            val capture = CameraStateObserver(binding, this, 3)
            // Bound to viewLifecycleOwner, so LiveData removes this observer when the view is
            // destroyed and keeps it across fragment instances with no view.
            flags.observe(owner, Observer { capture(it) })
            return root
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    public override fun onDestroyView() {
        super.onDestroyView()
        // Both animators are cancelled before the drawer is released, so their update listeners
        // stop changing the old overlay.
        quadOverlay?.let {
            it.animationSet?.cancel()
            it.animator?.cancel()
        }
        this.quadOverlay = null
        this.binding = null
    }

    public override fun onResume() {
        super.onResume()
        // Checked on every resume, so a permission revoked while the screen was in the background
        // still sends the user to the permissions screen.
        val permission = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
        if (permission != PackageManager.PERMISSION_GRANTED) {
            findNavController().navigate(R.id.action_camera_to_permissions, Bundle(), null)
        }
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Requires onCreateView to have run and stored the binding. Otherwise this throws before
        // any listener is added.
        val binding = (this.binding ?: throw IllegalArgumentException("Required value was null.".toString()))
        binding.viewFinder.addOnLayoutChangeListener(ViewFinderLayoutListener(2, this))
        viewLifecycleOwner.lifecycleScope.launch(block = CameraStartTask(this))
    }

    /**
     * When the camera reports no flash unit, the torch button is hidden and no observer or click
     * listener is attached.
     */
    fun updateTorchButton(camera: Camera, binding: FragmentCameraBinding) {
        val flashInfo = camera.cameraInfo
        val toggleTorch = binding.toggleTorch
        if (flashInfo.hasFlashUnit()) {
            toggleTorch.visibility = View.VISIBLE
            // removeObservers drops every torch observer tied to this lifecycle owner, so calling
            // this again leaves exactly one observer.
            flashInfo.torchState.removeObservers(viewLifecycleOwner)
            flashInfo.torchState.observe(
                viewLifecycleOwner,
                Observer(CameraStateObserver(binding, this, 4)::invoke)
            )
            toggleTorch.setOnClickListener(
                CameraClickListener(
                    6,
                    camera
                )
            )
        } else {
            toggleTorch.visibility = View.GONE
        }
    }

    /**
     * The first call creates the drawer with the given stability. Later calls update its quad and
     * animate only when stability flips, then start or stop the drawer's animationSet to match.
     */
    fun updateQuad(
        quad: FloatArray,
        newState: UiState,
        binding: FragmentCameraBinding
    ) {
        val oldOverlay = quadOverlay
        if (oldOverlay == null) {
            val newOverlay = QuadOverlayDrawer(quad, newState.stable, binding.graphicOverlay)
            quadOverlay = newOverlay
            // The drawer is added under the overlay's lock because graphics is guarded by that
            // lock. The overlay is then invalidated so the new quad is drawn.
            synchronized(binding.graphicOverlay.lock) {
                binding.graphicOverlay.graphics.add(newOverlay)
            }
            binding.graphicOverlay.invalidate()
        } else {
            val stable = newState.stable
            oldOverlay.quad = quad
            // Only a transition animates. Gaining stability fades fill to fillColor, then progress
            // to strokeColor. Losing it fades to fillColorDim, then fillColorUnfocused. Each step
            // takes 150 ms and they run in sequence, 300 ms in total. An unchanged state gives
            // null and leaves a running transition in place.
            val valueAnimator = when {
                stable && !oldOverlay.focused -> {
                    oldOverlay.animator?.cancel()
                    val fillColor = ValueAnimator.ofObject(ArgbEvaluator(), oldOverlay.fillColorCurrent, oldOverlay.fillColor)
                    fillColor.duration = 150L
                    fillColor.addUpdateListener(OverlayColorListener(oldOverlay, 0))

                    val progressColor = ValueAnimator.ofObject(ArgbEvaluator(), oldOverlay.strokeColorCurrent, oldOverlay.strokeColor)
                    progressColor.duration = 150L
                    progressColor.addUpdateListener(OverlayColorListener(oldOverlay, 1))

                    AnimatorSet().apply {
                        playSequentially(fillColor, progressColor)
                    }
                }
                !stable && oldOverlay.focused -> {
                    oldOverlay.animator?.cancel()
                    val fillColor = ValueAnimator.ofObject(ArgbEvaluator(), oldOverlay.fillColorCurrent, oldOverlay.fillColorDim)
                    fillColor.duration = 150L
                    fillColor.addUpdateListener(OverlayColorListener(oldOverlay, 2))

                    val progressColor = ValueAnimator.ofObject(ArgbEvaluator(), oldOverlay.strokeColorCurrent, oldOverlay.fillColorUnfocused)
                    progressColor.duration = 150L
                    progressColor.addUpdateListener(OverlayColorListener(oldOverlay, 3))

                    AnimatorSet().apply {
                        playSequentially(fillColor, progressColor)
                    }
                }
                else -> null
            }
            // When the state is unchanged, the previous animator is kept so that a running
            // transition can still be cancelled by a later flip or by onDestroyView.
            oldOverlay.animator = valueAnimator ?: oldOverlay.animator
            valueAnimator?.start()
            // focused is updated only after the branch above, because the branch compares the new
            // stability against the old value.
            oldOverlay.focused = stable
            val oldAnimator = oldOverlay.animationSet
            // At this point focused equals stable. Example: a running animationSet with stable
            // false resets progress to 0 and is cancelled. With stable true, an idle animationSet
            // is started, while a running one is left alone.
            if (oldAnimator != null && oldAnimator.isStarted) {
                if (!oldOverlay.focused) {
                    oldOverlay.progress = 0F
                    oldAnimator.cancel()
                }
            } else if (oldOverlay.focused && oldAnimator != null) {
                oldAnimator.start()
            }
            // Invalidated on every call, so the new quad position is drawn even when no animation
            // runs.
            binding.graphicOverlay.invalidate()
        }
    }

    /** Shows a message of the camera, a string resource, on the screen. */
    fun handleCameraEvent(messageId: Int?) {
        // A null id shows nothing.
        if (messageId != null) {
            app.camera.ActionRunnable(this, 0, messageId).run()
        }
    }

    public companion object {

        /** The auto-capture mode a first start takes. */
        const val defaultState = 0

        @JvmStatic
        fun fadeOutReveal(binding: FragmentCameraBinding) {
            // The reveal view is made visible first, so the fade from full opacity can be seen.
            binding.revealView.visibility = View.VISIBLE
            val animatorSet = AnimatorSet()
            animatorSet.play(
                ObjectAnimator.ofFloat(
                    binding.revealView,
                    View.ALPHA,
                    1F,
                    0F
                )
            )
            // 500 ms under an AccelerateInterpolator: the alpha falls slowly at first and fastest
            // just before it reaches 0.
            animatorSet.duration = 500L
            animatorSet.interpolator = AccelerateInterpolator()
            animatorSet.addListener(RevealListener(10, binding))
            animatorSet.start()
        }
    }

}

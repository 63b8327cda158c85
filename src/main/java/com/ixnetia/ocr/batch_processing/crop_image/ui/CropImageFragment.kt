package com.ixnetia.ocr.batch_processing.crop_image.ui

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.async.DispatchRunnable
import app.crop.CropModel
import app.crop.CropTarget
import app.crop2.DelayedCall
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.crop.CropStage
import app.crop.OnRotate
import app.crop.SimpleCropEvent
import app.crop2.CreationExtrasProvider
import app.crop2.OcrGraphProvider
import app.crop2.ViewModelAccessor
import androidx.navigation.NavArgsLazy
import app.crop.CropViewModel
import app.handlers.CallbackAdapter
import bindings.FragmentCropImageBinding
import com.google.android.material.chip.ChipGroup
import com.ixnetia.ocr.R
import com.ixnetia.ocr.documents.creation.crop.CropImageView
import cropdata.SharedCropViewModel
import cropui.CropImageArgs
import cropui.PerspectiveBitmapDrawable
import app.crop2.CropOverlayDrawable
import app.ocr.progress.ProgressViewModel
import app.handlers.CallbackLambda

/**
 * The crop screen: shows the image with its page quad, then the filter and text-column stages.
 */
class CropImageFragment : Fragment(), CropTarget {
    val viewModel: CropViewModel by viewModels()
    val sharedViewModelLazy: Lazy<SharedCropViewModel> = activityViewModels()
    private val ocrGraph = lazy(OcrGraphProvider(this, 0))

    /** The camera's handoff, kept by the OCR graph's back-stack entry (as the camera puts it there). */
    @Suppress("UNCHECKED_CAST")
    val imageHolderLazy: Lazy<ProgressViewModel> = ViewModelLazy(
        ProgressViewModel::class,
        ViewModelAccessor(ocrGraph, 0) as () -> ViewModelStore,
        ViewModelAccessor(ocrGraph, 1) as () -> ViewModelProvider.Factory,
        CreationExtrasProvider(ocrGraph, 0),
    )
    val argsLazy: Lazy<CropImageArgs> = NavArgsLazy(CropImageArgs::class) { requireArguments() }

    fun isAttached(): Boolean = isAdded

    fun getViewOwner(): LifecycleOwner = viewLifecycleOwner

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_crop_image, container, false)
        val binding = FragmentCropImageBinding(
            root, root.findViewById(R.id.button_rotate), root.findViewById(R.id.button_language),
            root.findViewById(R.id.button_continue), root.findViewById(R.id.button_text_columns_done),
            root.findViewById<ChipGroup>(R.id.chip_group_stages), root.findViewById(R.id.filter_black_and_white),
            root.findViewById(R.id.filter_original), root.findViewById<Group>(R.id.group_crop_controls),
            root.findViewById<Group>(R.id.group_filter_controls), root.findViewById<CropImageView>(R.id.image_free_crop),
            root.findViewById(R.id.text_columns_hint), root.findViewById(R.id.progress),
        )
        binding.imageFreeCrop.onQuadChanged = CallbackAdapter(11, this)
        // The language button shows the OCR languages and opens their dialog.
        val languageLabel = app.crop2.LanguageLabelUpdater(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.secondaryDarkColor), binding, this)
        @Suppress("UNCHECKED_CAST")
        sharedViewModelLazy.value.result.observe(viewLifecycleOwner) { languageLabel.invoke(it as List<String>) }
        binding.buttonRotate.setOnClickListener { dispatch { OnRotate(it.rotatedDegrees + 90) } }
        // Next: crop the quad (the page straightens out of the photo), then finish with the chosen
        // filter; once finished (no OCR language then), the finished page is taken again.
        binding.buttonContinue.setOnClickListener {
            val model = viewModel.store.model as CropModel
            when (model.cropUiState) {
                CropStage.FreeCrop -> {
                    binding.imageFreeCrop.showHighlight(null, false)
                    ((binding.imageFreeCrop.drawable as? LayerDrawable)?.getDrawable(0) as? PerspectiveBitmapDrawable)
                        ?.straighten((model.cropQuad as List<Float>).toFloatArray())
                    dispatch { SimpleCropEvent.EVENT_FIRST }
                }
                CropStage.CropFinished -> CallbackLambda(this, 6, binding).invoke(viewModel.imageState.value)
                else -> dispatch { SimpleCropEvent.EVENT_FIFTH }
            }
        }
        // The screen follows the view model's state once it is laid out.
        binding.imageFreeCrop.post(DispatchRunnable(this, 28, binding))
        // Layout analysis gets five seconds; then the text columns stage goes on without columns.
        viewModel.imageState.observe(viewLifecycleOwner) {
            if (it is cropui.TextColumnsState && it.columns == null && timeout?.isActive != true) {
                timeout = viewLifecycleOwner.lifecycleScope.launch(block = DelayedCall(this))
            }
        }
        return root
    }

    private var timeout: kotlinx.coroutines.Job? = null

    /** Languages may have been installed or deleted meanwhile (the language list). */
    override fun onResume() {
        super.onResume()
        sharedViewModelLazy.value.result.value = languages.LanguageStore.getChosenLanguages(requireContext())
    }

    override fun onTimeout() {
        val model = viewModel.store.model as CropModel
        if (model.cropUiState == CropStage.TextColumns && model.textBoxes == null) {
            viewModel.store.dispatch(app.crop.OnLayoutAnalysed(com.googlecode.leptonica.android.Pixa()))
        }
    }

    /** Sends the event made from the current model. */
    fun dispatch(event: (CropModel) -> Any) {
        viewModel.store.dispatch(event(viewModel.store.model as CropModel))
    }

    companion object {
        const val DEFAULT_MODE = 0

        /** Shows [image] turned by [rotation] degrees in the crop view, with the quad [points]. */
        @JvmStatic
        fun showImage(image: Bitmap?, points: List<Float>, rotation: Int, binding: FragmentCropImageBinding) {
            binding.imageFreeCrop.drawableRotation = rotation
            val shown = (binding.imageFreeCrop.drawable as? LayerDrawable)?.getDrawable(0) as? PerspectiveBitmapDrawable
            if (image != null && shown?.bitmap !== image) {
                binding.imageFreeCrop.setImageDrawable(LayerDrawable(arrayOf<Drawable>(PerspectiveBitmapDrawable(image), CropOverlayDrawable(binding.imageFreeCrop.context))))
            }
        }
    }
}

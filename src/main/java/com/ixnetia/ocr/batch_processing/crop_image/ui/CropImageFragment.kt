package com.ixnetia.ocr.batch_processing.crop_image.ui

import android.graphics.Bitmap
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.crop2.CreationExtrasProvider
import app.crop2.OcrGraphProvider
import app.crop2.ViewModelAccessor
import androidx.navigation.NavArgsLazy
import app.crop.CropViewModel
import com.google.android.gms.internal.ads.do_
import cropdata.SharedCropViewModel
import cropui.CropImageArgs
import app.ocr.progress.ProgressViewModel

/**
 * The crop screen: shows the image with its page quad, then the filter and text-column stages.
 */
class CropImageFragment : Fragment() {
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

    companion object {
        const val DEFAULT_MODE = 0

        /** Shows [image] turned by [rotation] degrees in the crop view, with the quad [points]. */
        @JvmStatic
        fun showImage(image: Bitmap?, points: List<Float>, rotation: Int, binding: do_) {
            binding.q.drawableRotation = rotation
            if (image != null && binding.q.drawable == null) {
                binding.q.setImageBitmap(image)
            }
        }
    }
}

package com.ixnetia.ocr.documents.creation.ocr

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.ocr3.OcrProcessor

/** The OCR screen: reads the cropped page and shows the progress. */
class OcrFragment : Fragment() {
    class Binding(private val root: View) {
        fun rootView(): View = root
    }

    lateinit var binding: Binding

    @JvmField
    val viewModel: Lazy<OcrProcessor> = viewModels()

    companion object {
        const val INITIAL_STATE = 0
    }
}

package com.ixnetia.ocr.documents.creation.ocr

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.switchMap
import app.main.AdEvent
import app.main.MainActivityViewModel
import app.main.selectOcrAd
import com.google.android.gms.internal.ads.l8_2
import com.google.android.gms.internal.ads.ut0
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import app.ocr.progress.ProgressViewModel
import app.ocr3.OcrProcessor
import app.ocr3.OcrResult
import app.worker.TaskRunnable
import com.ixnetia.ocr.R

/** The OCR screen: reads the cropped page and shows the progress, then saves and opens the document. */
class OcrFragment : app.ui2.BaseFragment() {
    class Binding(private val root: View) {
        fun rootView(): View = root
    }

    lateinit var binding: Binding

    @JvmField
    val viewModel: Lazy<OcrProcessor> = viewModels()

    /** The page read last, which the document opens with. */
    var result: OcrResult? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_ocr, container, false)
        binding = Binding(root)
        root.findViewById<View>(R.id.ocr_stop)!!.setOnClickListener { viewModel.value.cancelled.set(true) }
        return root
    }

    override fun onViewCreated(view: View, state: Bundle?) {
        TaskRunnable(12, this).run()
        // The OCR banner: a loaded native ad goes into the ad container.
        val ads = ViewModelProvider(requireActivity())[MainActivityViewModel::class.java]
        ads.adFlags.switchMap { ads.selectOcrAd(it) }.observe(viewLifecycleOwner) { event ->
            val ad = (event as AdEvent).content ?: return@observe
            val adView = l8_2(requireContext(), null)
            ut0.p(adView, ad)
            view.findViewById<FrameLayout>(R.id.ad_container)!!.apply { removeAllViews(); addView(adView) }
        }
        val processor = viewModel.value
        // A page scanned for a document (the crop's parentId) is saved as its page.
        val parentId = NavHostFragment.findNavController(this).getBackStackEntry(R.id.navigation_crop)
            .arguments?.getInt("parentId", -1) ?: -1
        processor.ocrResult.observe(viewLifecycleOwner, Observer {
            result = it
            processor.saveDocument(it, parentId)
        })
        // The cropped page, handed on through the OCR graph.
        val entry = NavHostFragment.findNavController(this).getBackStackEntry(R.id.ocr_graph)
        val page = ViewModelProvider(entry)[ProgressViewModel::class.java].ocrInput ?: return
        view.findViewById<ImageView>(R.id.ocr_page)!!.setImageBitmap(page.bitmap)
        if (state != null) return
        // The text-box run recycles the picture it is given.
        if (page.textBoxes.isEmpty()) processor.startOCRForSimpleLayout(page.bitmap, page.percentageCropped)
        else processor.startOCRForComplexLayout(page.bitmap.copy(page.bitmap.config!!, false), page.textBoxes, page.filter)
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}

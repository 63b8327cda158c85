package cropui

import android.graphics.Bitmap
import android.view.View
import app.crop.CropFilter
import bindings.FragmentCropImageBinding
import com.ixnetia.ocr.batch_processing.crop_image.ui.CropImageFragment
import views.ColumnsHighlightView

/*
 * The crop screen's handlers that its render code (CallbackLambda case 6) creates; their work comes with
 * the crop screen itself.
 */

/** The text-columns stage's done button. */
class ColumnsDoneListener(
    val highlight: ColumnsHighlightView,
    val binding: FragmentCropImageBinding,
    val fragment: CropImageFragment,
    val kind: Int,
) : View.OnClickListener {
    /** The selected columns (all of them when none is) are the text to read. */
    override fun onClick(view: View) {
        val chosen = highlight.selected.toList().ifEmpty { highlight.rects.indices.toList() }
        fragment.viewModel.store.dispatch(app.crop.OnTextBoxesSelected(chosen))
    }
}

/** Takes the crop result once the page is done: with the OCR languages known, the page goes on to OCR. */
class CropFinishHandler(
    val angle: Int,
    val image: Bitmap,
    val filter: CropFilter,
    val fragment: CropImageFragment,
    val points: List<Float>,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        // With no language installed, the install_language dialog offers the language list.
        app.camera.ActionRunnable(fragment.requireActivity(), 2, Runnable { read() }).run()
    }

    private fun read() {
        val model = fragment.viewModel.stateLiveData.value as app.crop.CropModel
        val boxes = model.textBoxes?.textBoxes.orEmpty().map { it.rect }
        fragment.imageHolderLazy.value.ocrInput = app.ocr2.OcrInput(image, points.toFloatArray(), angle, boxes, filter, model.percentageCropped)
        androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(com.ixnetia.ocr.R.id.action_crop_to_ocr)
    }
}

/** The filter tiles of the crop screen: kind 3 black and white, kind 4 original. */
class FragmentClickListener(val fragment: CropImageFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.viewModel.store.dispatch(if (kind == 3) app.crop.SimpleCropEvent.EVENT_SECOND else app.crop.SimpleCropEvent.EVENT_THIRD)
    }
}

/** The ad cell's bind (kind 2: the ad goes into its native ad view) and unbind (kind 3) callbacks. */
class ItemBindCallback(val kind: Int, val payload: Any?) : adapter.CellBinding {
    override fun createHolder(view: View): androidx.recyclerview.widget.RecyclerView.ViewHolder =
        documents.grid.AdHolderFactory(view)

    override fun bind(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int, item: Any) {
        if (kind == 2) documents.grid.AdBinder(holder as documents.grid.PlaceholderHolder, position, item as documents.grid.DocumentGridAd)
    }
}

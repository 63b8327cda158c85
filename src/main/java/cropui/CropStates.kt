package cropui

import android.graphics.Bitmap
import app.crop.CropFilter
import app.crop2.CropUiState
import observers.ColumnEntry

/** The crop screen's load steps: loading the image, and a load that failed. */
class SimpleCropState private constructor(val name: String) : CropUiState() {
    override fun toString() = name

    companion object {
        @JvmField val LOAD = SimpleCropState("LOAD")
        @JvmField val LOAD_FAILED = SimpleCropState("LOAD_FAILED")
    }
}

/** The text columns found on the cropped page, in that image's pixels. */
class TextColumns(val image: Bitmap, val columns: List<ColumnEntry>)

/** The text-columns stage: the cropped page and, once the layout is analysed, its columns. */
class TextColumnsState(val image: Bitmap?, val points: List<Float>, val rotation: Int, val columns: TextColumns?) :
    CropUiState()

/** Crop is done: the page, its quad, the chosen filter and the rotation go on to OCR. */
class CropDoneState(val image: Bitmap, val points: List<Float>, val filter: CropFilter, val angle: Int) : CropUiState()

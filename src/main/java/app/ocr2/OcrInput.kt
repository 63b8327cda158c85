package app.ocr2

import android.graphics.Bitmap

/**
 * A photo handed from the camera to crop and OCR: the image, its page quad and its rotation; from
 * crop also the chosen text boxes (Rects on the page, none: the whole page), the filter and the
 * share of the photo that the page is.
 */
class OcrInput(
    val bitmap: Bitmap,
    val points: FloatArray?,
    val rotation: Int,
    val textBoxes: List<Any?> = emptyList(),
    val filter: app.crop.CropFilter = app.crop.CropFilter.Original,
    val percentageCropped: Float = 1f,
)

package app.ocr2

import android.graphics.Bitmap

/** A photo handed from the camera to crop and OCR: the image, its page quad and its rotation. */
class OcrInput(val bitmap: Bitmap, val points: FloatArray?, val rotation: Int)

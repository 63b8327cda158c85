package ocr

import android.graphics.Rect

/** One OCR progress report: percent done and the bounds of the current line and word. */
class OcrProgressValues(val percent: Int, val currentRect: Rect, val currentWordRect: Rect)

/** A finished OCR run: the page image handle it holds until the result is shown. */
class OcrTaskResult(val handle: Releasable) {
    fun interface Releasable {
        fun release()
    }
}

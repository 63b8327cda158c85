/*
 * Forwards each Tesseract progress report to the processor's ocrProgress as a ProgressUpdate,
 * which pairs the progress and the current word and region rectangles with the image's width and
 * height; both kind branches post the same update.
 */
package app.ocr3

import com.googlecode.leptonica.android.Pix

class ProgressCallback(val processor: OcrProcessor, val image: Pix, val kind: Int) :
    (ProgressValues) -> Unit {
    override fun invoke(progressValues: ProgressValues) {
        val progress = progressValues.progress
        return when (kind) {
            0 -> run {
                with(progressValues) {
                    // postValue allows posting from a worker thread, and updates that arrive close
                    // together may collapse into the latest one.
                    processor.ocrProgress.postValue(
                        ProgressUpdate(progress,
                            currentWordRect,
                            currentRect,
                            image.width,
                            image.height))
                }
            }
            else -> run {
                with(progressValues) {
                    processor.ocrProgress.postValue(
                        ProgressUpdate(progress,
                            currentWordRect,
                            currentRect,
                            image.width,
                            image.height))
                }
            }
        }
    }
}

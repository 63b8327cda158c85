/*
 * Runs Tesseract on one page image, retries in sparse-text mode when no text was found, and then,
 * unless cancelled, bumps a scan counter and posts an OcrResult with the layout image, HTML and
 * hOCR text, confidence and a string built from blocks.
 */
package app.ocr3

import app.logging.OfferingsResult
import com.googlecode.leptonica.android.Pix
import com.googlecode.tesseract.android.TessBaseAPI
import ec.o_2

class TesseractPageAction(val threshold: Float, val image: Pix, val processor: OcrProcessor, val layoutImage: Pix, val blocks: List<*>) :
    (TessBaseAPI) -> Unit {
    override fun invoke(baseApi: TessBaseAPI) {
        // A threshold above 60 gives mode 3 and anything else gives mode 6; for example, 75 gives
        // 3 and exactly 60 gives 6.
        val pageSegMode = when {
            threshold > 60f -> 3
            else -> 6
        }
        baseApi.setPageSegMode(pageSegMode)
        baseApi.setImage(image)
        var hocrText = baseApi.getHOCRText(0)
        var meanConfidence = baseApi.meanConfidence()
        val text = baseApi.getUTF8Text()
        // The retry replaces only hOCR and confidence, so text keeps its value from the first
        // pass.
        if (!processor.cancelled.get()) {
            if (text.length == 0) {
                processor.resetState()
                OfferingsResult.log("No words found. Looking for sparse text.")
                // retry with sparse text segmentation
                baseApi.setPageSegMode(11)
                baseApi.setImage(image)
                hocrText = baseApi.getHOCRText(0)
                meanConfidence = baseApi.meanConfidence()
            }
        }
        // On cancel, state is reset and nothing is posted; on success, layoutImage is handed to
        // the result instead.
        if (processor.cancelled.get()) {
            processor.resetState()
            OfferingsResult.log("startOCRForSimpleLayout - stopped during OCR")
            image.d()
            layoutImage.d()
        } else {
            image.d()
            val htmlText = baseApi.getHtmlText()
            val sharedPreferences = processor.appContext().getSharedPreferences("text_preferences", 0)
            // The stored count is read and written back plus one, so 4 becomes 5; apply saves it
            // asynchronously.
            val numberOfScans = sharedPreferences.getInt("number_of_scans", 0)
            val editor = sharedPreferences.edit()
            editor.putInt("number_of_scans", numberOfScans + 1)
            editor.apply()
            processor.ocrResult.postValue(
                OcrResult(
                    layoutImage,
                    htmlText.toString(),
                    hocrText.toString(),
                    meanConfidence,
                    o_2.h0(blocks) as String))
        }
    }
}

/*
 * Runs one of three callbacks chosen by mode, each casting the five untyped slots to the types
 * that mode expects. Mode 0 records a navigation back-stack entry together with a trail of
 * entries, advancing a shared cursor. Mode 1 drives a Tesseract instance over each box of an image
 * and posts the OCR result. Any other mode wires up a document grid list. Slots filled with the
 * wrong types fail with a ClassCastException only when invoke runs, not at construction.
 */
package app.documents.callbacks

import android.os.Bundle
import android.widget.RelativeLayout
import app.handlers.CallbackLambda
import app.binding.ListSetupScope
import app.camera.util.ViewModelHolder
import app.ocr.ParentDocument
import app.ocr3.OcrProcessor
import app.ocr3.OcrResult
import com.googlecode.leptonica.android.Boxa
import com.googlecode.leptonica.android.Pix
import com.googlecode.tesseract.android.TessBaseAPI
import com.ixnetia.ocr.R
import com.ixnetia.ocr.documents.viewing.grid.DocumentGridFragment
import com.ixnetia.ocr.documents.viewing.grid.GridAutofitLayoutManager
import documents.grid.DocumentGridAd
import kotlin.jvm.internal.Ref
import androidx.navigation.NavBackStackEntry
import items.ItemSource
import s3.DocumentNavigator
import adapter.ItemBinder
import selection.DocumentDataSource

class DocumentLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val mode: Int
) : (Any?) -> Unit {

    /**
     * Maps its arguments onto the slots mode 1 reads: the list goes to second, the processor to
     * third, the boxes holder to fourth, and the source image to fifth, which ends up in the
     * posted result.
     */
    constructor(
        pix: Pix,
        processor: OcrProcessor,
        boxes: Ref.ObjectRef<Boxa?>,
        source: Pix,
        list: List<*>
    ) : this(pix, list, processor, boxes, source, 1)

    override fun invoke(receiver: Any?) {
        when (mode) {
            0 -> {
                // Adds the entry together with the entries restored up to it
                val entry = receiver as NavBackStackEntry
                (first as Ref.BooleanRef).element = true
                val entries = second as List<NavBackStackEntry>
                val index = entries.indexOf(entry)
                // The cursor marks the first entry not yet handed out. With the cursor at 2 and
                // the entry at index 4, entries 2 to 4 are passed on and the cursor moves to 5. An
                // entry absent from the list gives an empty trail and leaves the cursor alone. The
                // cursor must not be past index + 1, or subList throws.
                val subList = if (index != -1) {
                    val cursor = third as Ref.IntRef
                    val prior = cursor.element
                    val restored = entries.subList(prior, index + 1)
                    cursor.element = index + 1
                    restored
                } else {
                    emptyList()
                }
                (fourth as DocumentNavigator).addEntry(entry.destination, fifth as Bundle?, entry, subList)
            }
            1 -> {
                // Recognizes each box of the image and publishes the combined result
                val tess = receiver as TessBaseAPI
                tess.setPageSegMode(6)
                val pix = first as Pix
                // The image is set once, and each box below narrows recognition to its own
                // rectangle on that image.
                tess.setImage(pix)
                val processor = third as OcrProcessor
                // A cancelled processor publishes nothing and leaves the scan counter untouched;
                // the images are let go all the same.
                if (!processor.cancelled.get()) {
                    val rect = IntArray(4)
                    val plain = StringBuilder()
                    val html = StringBuilder()
                    val boxes = (fourth as Ref.ObjectRef<Boxa>).element
                    val count = boxes.a()
                    var confidenceSum = 0.0f
                    for (i in 0 until count) {
                        if (!boxes.b(rect, i)) continue
                        tess.setRectangle(rect[0], rect[1], rect[2], rect[3])
                        plain.append(tess.getHOCRText(0))
                        html.append(tess.getHtmlText())
                        // Confidences from each box are summed here and averaged after the loop.
                        confidenceSum += tess.meanConfidence().toFloat()
                        // Cancelled: stop without publishing a result, the images let go
                        if (processor.cancelled.get()) {
                            pix.d()
                            (fifth as Pix).d()
                            return
                        }
                    }
                    // Two boxes scoring 80 and 91 give 85.5, rounded to 86. With no boxes the
                    // division yields NaN, and Math.round returns 0.
                    val meanConfidence = Math.round(confidenceSum / boxes.a())
                    // Mode 0 is Context.MODE_PRIVATE. The scan count is read, incremented and
                    // written back with apply, which saves asynchronously.
                    val prefs = processor.appContext().getSharedPreferences("text_preferences", 0)
                    val scans = prefs.getInt("number_of_scans", 0)
                    prefs.edit().also { it.putInt("number_of_scans", scans + 1) }.apply()
                    // The image in fifth is kept here, since it travels inside the posted result.
                    pix.d()
                    processor.ocrResult.postValue(
                        OcrResult(
                            fifth as Pix,
                            html.toString(),
                            plain.toString(),
                            meanConfidence,
                            ec.o_2.h0(second as List<*>) as String?
                        )
                    )
                } else {
                    pix.d()
                    (fifth as Pix).d()
                }
            }
            else -> {
                // Configures the document grid and registers its item layouts
                val scope = receiver as ListSetupScope
                scope.recyclerView.layoutManager = first as GridAutofitLayoutManager
                val dataSource = second as DocumentDataSource
                scope.dataSource = dataSource
                val ctx = (third as ViewModelHolder).dao
                // The empty view is the holder's context cast to RelativeLayout, so a context of
                // another type throws.
                scope.emptyView = if (ctx.kind == 15) ctx.context as RelativeLayout else ctx.context as RelativeLayout
                val fragment = fourth as DocumentGridFragment
                // Each binder is configured through its CallbackLambda before being registered
                // with its layout, the documents first and the ad second.
                val documentSetup = CallbackLambda(dataSource, 13, fragment)
                val documentBinder = ItemBinder<ParentDocument>(scope, ParentDocument::class.java.name)
                documentSetup.invoke(documentBinder)
                scope.addItem(R.layout.item_list_document, documentBinder)
                val adSetup = CallbackLambda(fragment, 12, fifth as ItemSource)
                val adBinder = ItemBinder<Any>(scope, DocumentGridAd::class.java.name)
                adSetup.invoke(adBinder)
                scope.addItem(R.layout.item_list_ad, adBinder)
            }
        }
    }
}

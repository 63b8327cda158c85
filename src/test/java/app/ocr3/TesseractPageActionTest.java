/*
 * Runs TesseractPageAction with a Tesseract engine loaded from the English data installed on the
 * test machine. The pages are rendered as text with native graphics. The action posts its
 * OcrResult to the processor's LiveData, which the tests read after idling the main looper. The
 * scan count kept in "text_preferences" is checked before and after. SparseOnly stands in for the
 * engine to force the retry in a second page mode, and the cancelled flag checks that a stopped
 * page leaves no trace.
 */
package app.ocr3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;

import com.googlecode.leptonica.android.Pix;
import com.googlecode.tesseract.android.TessBaseAPI;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Simple-layout OCR of a page: read, retried as sparse text when empty, counted, and stopped. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TesseractPageActionTest {
    /**
     * All three tests read the result from this processor's LiveData.
     */
    final OcrProcessor processor = new OcrProcessor(RuntimeEnvironment.getApplication());
    /**
     * The same preferences file where the action counts scans under "number_of_scans".
     */
    final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("text_preferences", 0);

    /**
     * Draws each line in 24px black text on white, 420px wide; two lines give a 60 + 40 * 2 =
     * 140px page with baselines at y = 60 and 100.
     */
    static Pix page(String... lines) {
        Bitmap bitmap = Bitmap.createBitmap(420, 60 + 40 * lines.length, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(24);
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], 20, 60 + 40 * i, paint);
        }
        return new Pix(bitmap);
    }

    /** An engine that records the page modes it is asked for and finds text only in sparse mode. */
    static class SparseOnly extends TessBaseAPI {
        /**
         * Modes in the order the action sets them.
         */
        final List<Integer> modes = new ArrayList<>();

        @Override
        public void setPageSegMode(int mode) {
            modes.add(mode);
            super.setPageSegMode(mode);
        }

        @Override
        public String getUTF8Text() {
            // Only a pass in mode 11 returns the engine's text; any other mode reads as empty,
            // which drives the action to retry.
            return modes.get(modes.size() - 1) == 11 ? super.getUTF8Text() : "";
        }
    }

    /**
     * init takes the directory that contains "tessdata", so this returns the first installed
     * version directory holding English data.
     */
    static String tessdataParent() {
        for (File version : new File("/usr/share/tesseract-ocr").listFiles()) {
            if (new File(version, "tessdata/eng.traineddata").exists()) {
                return version.getPath();
            }
        }
        throw new AssertionError("no English tessdata");
    }

    @Test
    public void aPageOfPrintedTextIsReadCountedAndPosted() {
        // The count starts at 4, so a counted page leaves 5.
        prefs.edit().putInt("number_of_scans", 4).commit();
        TessBaseAPI api = new TessBaseAPI();
        assertTrue(api.init(tessdataParent(), "eng"));
        // invoke runs the page on this thread with the given engine; the result is posted to the
        // main looper.
        new TesseractPageAction(80f, page("Scanning printed pages", "into editable text"), processor, page("x"), Collections.singletonList("eng")).invoke(api);
        shadowOf(Looper.getMainLooper()).idle();
        OcrResult result = processor.getOcrResult().getValue();
        // The HTML is the failure message, so a misread shows what was read.
        assertTrue(result.getHtml(), result.getHtml().contains("printed") && result.getHtml().contains("editable"));
        assertTrue(result.getHocr().contains("ocrx_word"));
        assertEquals("eng", result.getLanguage());
        assertEquals(5, prefs.getInt("number_of_scans", 0));
    }

    @Test
    public void withoutTextTheNextPassLooksForSparseText() {
        SparseOnly api = new SparseOnly();
        assertTrue(api.init(tessdataParent(), "eng"));
        new TesseractPageAction(40f, page("sparse words here"), processor, page("x"), Collections.singletonList("eng")).invoke(api);
        shadowOf(Looper.getMainLooper()).idle();
        // The first pass asks for mode 6, finds nothing, and the retry asks for 11, which finds
        // the text.
        assertEquals(java.util.Arrays.asList(6, 11), api.modes);
        assertTrue(processor.getOcrResult().getValue().getHtml().contains("sparse"));
    }

    @Test
    public void aStoppedPagePostsNothingAndIsNotCounted() {
        prefs.edit().putInt("number_of_scans", 2).commit();
        // The stop is set before the page runs.
        processor.getCancelled().set(true);
        TessBaseAPI api = new TessBaseAPI();
        assertTrue(api.init(tessdataParent(), "eng"));
        Pix image = page("stopped page");
        new TesseractPageAction(80f, image, processor, page("x"), Collections.singletonList("eng")).invoke(api);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(processor.getOcrResult().getValue());
        // Even when stopped, the page's bitmap is released.
        assertNull(image.bitmap);
        // The count stays at 2 because a stopped page is not counted.
        assertEquals(2, prefs.getInt("number_of_scans", 0));
    }
}

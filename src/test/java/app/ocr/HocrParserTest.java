/*
 * Parses a fixed hOCR string with one page, one block, one paragraph and two lines, then checks
 * the tree and the values read from each title attribute.
 */
package app.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import app.text.TextJoiner;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** hOCR, as the OCR engine writes it, read into pages, blocks, paragraphs, lines and words. */
@RunWith(RobolectricTestRunner.class)
public class HocrParserTest {
    /**
     * The first line is an ocr_header with baseline and x_size. The second is a plain ocr_line
     * with only a bbox, whose word also has no x_wconf, so it shows the defaults.
     */
    static final String HOCR = "<html><body><div class='ocr_page' id='page_1' title='image \"x.png\"; bbox 0 0 900 200; ppageno 0'>"
            + "<div class='ocr_carea' id='block_1_1' title=\"bbox 38 84 610 131\">"
            + "<p class='ocr_par' id='par_1_1' lang='eng' title=\"bbox 38 84 610 131\">"
            + "<span class='ocr_header' id='line_1_1' title=\"bbox 38 84 610 131; baseline 0.002 -11; x_size 48; x_descenders 11; x_ascenders 13\">"
            + "<span class='ocrx_word' id='word_1_1' title='bbox 38 84 165 120; x_wconf 96'>Hello</span> "
            + "<span class='ocrx_word' id='word_1_2' title='bbox 184 93 398 131; x_wconf 41'>scanner</span>"
            + "</span><span class='ocr_line' id='line_1_2' title=\"bbox 40 140 300 180\">"
            + "<span class='ocrx_word' id='word_1_3' title='bbox 40 140 300 180'>world</span>"
            + "</span></p></div></div></body></html>";

    @Test
    public void readsTheTreeWithBoxesConfidenceAndLineProperties() {
        // Each ocr_page div becomes one Page.
        List<Page> pages = HocrParser.parseHocr(HOCR);
        assertEquals(1, pages.size());
        Page page = pages.get(0);
        // Boxes come from the "bbox" property, even when other properties separated by semicolons
        // stand around it.
        assertEquals(new Rect(0, 0, 900, 200), page.boundingBox);
        Paragraph paragraph = (Paragraph) ((TextBlock) page.blocks.get(0)).paragraphs.get(0);
        List<Line> lines = paragraph.lines;
        assertEquals(2, lines.size());
        Line header = lines.get(0);
        assertTrue(header.isHeader);
        // The line's text size is read from x_size.
        assertEquals(48f, header.textSize, 0f);
        // The baseline is kept as a pair: the slope 0.002 first, the offset -11 second.
        assertEquals(0.002f, (Float) header.baseLine.getFirst(), 1e-6f);
        assertEquals(-11f, (Float) header.baseLine.getSecond(), 0f);
        Word scanner = (Word) header.words.get(1);
        // Words compare by confidence, box and text; the confidence comes from x_wconf.
        assertEquals(new Word(41, new Rect(184, 93, 398, 131), "scanner"), scanner);
        // GET_TEXT joins a line's words with single spaces.
        assertEquals("Hello scanner", TextJoiner.Companion.getGET_TEXT().invoke(header));
        Line plain = lines.get(1);
        assertFalse(plain.isHeader);
        // A line without a baseline property has a null baseline.
        assertNull(plain.baseLine);
        // With no x_size the text size defaults to 8.
        assertEquals(8f, plain.textSize, 0f);
        // With no x_wconf the confidence is 0.
        assertEquals(0, ((Word) plain.words.get(0)).conf);
    }
}

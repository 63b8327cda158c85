/*
 * Builds a two-page PDF with PDFBox, one line of Helvetica text per page, and opens it in
 * MainActivity with a VIEW intent of type application/pdf. That launch must route to
 * OcrPdfActivity, which the test starts with the same intent before clicking its start button.
 * Pages are drawn through the PdfRendererStandIn shadows listed in @Config. The test polls until
 * DocumentActivity starts, then checks that the documents table holds exactly two rows: the
 * document and one child. Each row must carry its page's first and last words and the PDF's URI.
 */
package com.ixnetia.ocr.documents.creation.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import com.ixnetia.ocr.MainActivity;
import com.ixnetia.ocr.R;
import com.ixnetia.ocr.documents.DocumentDatabase;
import com.ixnetia.ocr.documents.viewing.single.DocumentActivity;

import java.io.File;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A PDF opened with the app is read page by page into one document, which then opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {PdfRendererStandIn.ShadowRenderer.class, PdfRendererStandIn.ShadowPage.class})
public class PdfJobTest {
    @Test
    public void aPdfOfTwoPagesBecomesOneDocumentOfTwoPagesWithTheirWords() throws Exception {
        // Resets the view-model factory and WorkManager singletons and the database instance
        // before any activity is built, so none of them carry the previous test's Application.
        com.ixnetia.ocr.settings.language.LanguageJobTest.resetSingletons();
        DocumentDatabase.instance = null;
        new app.crop.CropJobTest().startProviders();
        app.crop.CropJobTest.installEnglish();
        File pdf = new File(RuntimeEnvironment.getApplication().getFilesDir(), "report.pdf");
        String[] pages = {"Quarterly report of the garden", "Tomatoes grew taller this summer"};
        // try-with-resources closes the PDDocument only after save() has written the file.
        try (PDDocument document = new PDDocument()) {
            for (String line : pages) {
                PDPage page = new PDPage();
                document.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                    content.beginText();
                    content.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 22);
                    // A no-argument PDPage is US Letter (612×792 pt), so the baseline sits 50 pt
                    // from the left and 600 pt up from the bottom edge, in the upper part of the
                    // page.
                    content.newLineAtOffset(50, 600);
                    content.showText(line);
                    content.endText();
                }
            }
            document.save(pdf);
        }

        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(pdf), "application/pdf");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, view).setup().get();
        // A single idle is enough here because MainActivity only has to forward the intent, with
        // no background work.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(OcrPdfActivity.class.getName(), opened.getComponent().getClassName());
        // The reader is started with the exact intent MainActivity sent, so it receives the same
        // PDF URI and type.
        OcrPdfActivity reader = Robolectric.buildActivity(OcrPdfActivity.class, opened).setup().get();
        reader.findViewById(R.id.button_start).performClick();
        Intent document = null;
        // Up to 600 rounds of 50 ms, about 30 s in all, which leaves time to render and read both
        // pages before the document opens.
        for (int i = 0; i < 600 && document == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            document = shadowOf(reader).getNextStartedActivity();
        }
        assertEquals(DocumentActivity.class.getName(), document.getComponent().getClassName());
        long id = ContentUris.parseId(document.getData());
        Cursor rows = ipc.ComponentFactory.getDocumentDatabase(reader).getOpenHelper().getReadableDatabase()
                .query("SELECT ocr_text, pdf_uri FROM documents WHERE _id = ? OR parent_id = ? ORDER BY created", new Object[]{id, id});
        // Two rows, one per page: the first page is the document row itself and the second is its
        // child.
        assertEquals(2, rows.getCount());
        for (String line : pages) {
            assertTrue(rows.moveToNext());
            String[] words = line.split(" ");
            // For the first page this requires "Quarterly" and "garden"; the row text is the
            // failure message.
            assertTrue(rows.getString(0), rows.getString(0).contains(words[0]) && rows.getString(0).contains(words[words.length - 1]));
            // Every page row stores the source file's URI string, not just the first.
            assertEquals(Uri.fromFile(pdf).toString(), rows.getString(1));
        }
    }
}

/*
 * Stores a two-page document straight through the DAO, then opens it in DocumentActivity by its
 * content URI. The test goes through the table of contents to reach page two and switches to large
 * text, which must carry over to page one and be saved in preferences. It then starts read-aloud
 * twice: a failed engine start, then one that succeeds. Finally it edits page two, pauses the
 * activity and reads the row back from the documents table.
 */
package com.ixnetia.ocr.documents.viewing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentUris;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;

import app.document.DocumentTextFragment;
import app.ocr.Document;
import app.ocr.HocrParser;
import app.ocr.OcrDocumentDao;

import com.ixnetia.ocr.R;
import com.ixnetia.ocr.documents.DocumentDatabase;
import com.ixnetia.ocr.documents.viewing.single.DocumentActivity;
import com.ixnetia.ocr.documents.viewing.single.tts.TextToSpeechControls;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The document view: a saved document opens on its pages' text, which can be edited, listed, sized and read aloud. */
@RunWith(RobolectricTestRunner.class)
public class DocumentViewJobTest {
    /**
     * Runs the work on a new single-thread executor and blocks until it finishes, so the inserts
     * happen off the test's main thread. A failure inside comes back wrapped in an
     * ExecutionException.
     */
    static <T> T background(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    /**
     * Ten idle-and-sleep rounds, about 200 ms, to let page fragments load their text and post it
     * back.
     */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Finds the visible page's fragment by the tag "f" followed by the pager's current position; a
     * different tag scheme makes this return null.
     */
    static DocumentTextFragment page(DocumentActivity activity) {
        return (DocumentTextFragment) activity.getSupportFragmentManager().findFragmentByTag("f" + activity.pager.getCurrentItem());
    }

    @Test
    public void aSavedDocumentOpensWithItsPagesTextAndAnEditIsSaved() throws Exception {
        DocumentDatabase.instance = null;
        Application app = RuntimeEnvironment.getApplication();
        OcrDocumentDao dao = ipc.ComponentFactory.getDocumentDatabase(app).getDocumentDao();
        // The second constructor argument is -1 here and the first page's id for the next page;
        // that is what links the two rows into one document.
        int id = background(() -> HocrParser.insertDocument(dao, new Document(0, -1, 1000, 0, null, "Letter", "<p>first page</p>", "", null, "eng")));
        int second = background(() -> HocrParser.insertDocument(dao, new Document(0, id, 2000, 0, null, null, "<p>second page</p>", "", null, "eng")));
        // The data URI carries only the first page's id; the second page is reached through its
        // link to that id.
        Intent intent = new Intent(app, DocumentActivity.class).setData(ContentUris.withAppendedId(DocumentContentProvider.CONTENT_URI, id));
        ActivityController<DocumentActivity> controller = Robolectric.buildActivity(DocumentActivity.class, intent).setup();
        DocumentActivity activity = controller.get();
        settle();
        // The stored HTML paragraph is shown as plain text, and trim() drops the whitespace around
        // it before comparing.
        assertEquals("first page", ((EditText) page(activity).getBinding().getEditText()).getText().toString().trim());

        // The table of contents lists both pages and moves to the one picked.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.item_table_of_contents));
        ListView contents = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(2, contents.getAdapter().getCount());
        // Clicks row 1 with the second page's row id as the item id; the pager must then move to
        // position 1.
        contents.performItemClick(contents.getAdapter().getView(1, null, contents), 1, second);
        settle();
        assertEquals(1, activity.pager.getCurrentItem());
        EditText text = (EditText) page(activity).getBinding().getEditText();
        assertEquals("second page", text.getText().toString().trim());

        // The chosen text size is applied and kept.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.item_text_appearance));
        ((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.text_size_large)).performClick();
        // The large size is 24 sp, so in pixels it is 24 × scaledDensity, e.g. 48 at a scaled
        // density of 2, within 0.1.
        assertEquals(24f * app.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.1f);
        // The preference stores the id of the chosen radio button, not a size.
        assertEquals(R.id.text_size_large, app.getSharedPreferences("text_preferences", 0).getInt(DocumentActivity.TEXT_APPEARANCE, 0));
        activity.pager.setCurrentItem(0, false);
        settle();
        // Page one, recreated or revisited after the change, must show the same pixel size as page
        // two.
        assertEquals(text.getTextSize(), ((EditText) page(activity).getBinding().getEditText()).getTextSize(), 0.1f);
        activity.pager.setCurrentItem(1, false);
        settle();

        // Read aloud: an engine that cannot start says so; the next tap starts one that speaks the page.
        TextToSpeechControls controls = page(activity).requireView().findViewById(R.id.tts_controls);
        // Each tap creates an engine, and the test then reports that engine's start result itself.
        // ERROR comes first, so the toast is checked after the loop, and the SUCCESS engine from
        // the second tap is the one that speaks.
        for (int status : new int[]{android.speech.tts.TextToSpeech.ERROR, android.speech.tts.TextToSpeech.SUCCESS}) {
            controls.findViewById(R.id.tts_play).performClick();
            settle();
            shadowOf(controls.getTextToSpeech()).getOnInitListener().onInit(status);
        }
        assertEquals(app.getString(R.string.tts_init_error), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The text spoken is page two's text, because the pager was moved back to position 1
        // before the controls were read.
        assertEquals("second page", shadowOf(controls.getTextToSpeech()).getLastSpokenText().trim());

        text.setText("second page, edited");
        // Pausing is what triggers the save. The extra 300 ms sleep after settle() leaves time for
        // the write to reach the database before the query.
        controller.pause();
        settle();
        Thread.sleep(300);
        android.database.Cursor row = ipc.ComponentFactory.getDocumentDatabase(app).getOpenHelper().getReadableDatabase()
                .query("SELECT ocr_text FROM documents WHERE _id = ?", new Object[]{second});
        assertTrue(row.moveToFirst());
        assertTrue(row.getString(0), row.getString(0).contains("second page, edited"));
    }
}

/*
 * Checks three things about a document's text: red-marked words shown as error underlines, an
 * edited text saved back through Room, and the page list of the table of contents. Database work
 * runs on a background thread through background(); the LiveData tests idle the main looper before
 * reading.
 */
package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.text.HtmlCompat;
import androidx.lifecycle.MutableLiveData;

import app.ocr.Document;
import app.ocr.DocumentQueryCallable;
import app.ocr.HocrParser;

import com.ixnetia.ocr.documents.DocumentDatabase;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A document's text: the low-confidence words underlined, an edit saved, and its pages listed. */
@RunWith(RobolectricTestRunner.class)
public class DocumentTextTest {
    final DocumentViewModel viewModel;

    public DocumentTextTest() {
        // Clears the shared database instance so this test's view model opens one for its own
        // application rather than reusing an earlier one.
        DocumentDatabase.instance = null;
        viewModel = new DocumentViewModel(RuntimeEnvironment.getApplication());
    }

    <T> T background(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    @Test
    public void wordsOcrWasUnsureOfAreUnderlinedAsErrors() {
        MutableLiveData<Document> source = new MutableLiveData<>();
        HtmlObserver observer = new HtmlObserver(source, viewModel);
        // An observer is attached so the LiveData is active and computes its value from the
        // source.
        observer.observeForever(value -> { });
        // The text marks "wrnog" in red as an OCR error.
        source.setValue(new Document(1, -1, 1, 0, null, null, "<p>a <font color=\"#ff0000\">wrnog</font> word</p>", "", null, "eng"));
        shadowOf(Looper.getMainLooper()).idle();
        Spanned text = (Spanned) observer.getValue();
        // The red color span is dropped, not kept.
        assertEquals(0, text.getSpans(0, text.length(), ForegroundColorSpan.class).length);
        // In its place exactly one ErrorUnderlineSpan covers the word.
        ErrorUnderlineSpan[] errors = text.getSpans(0, text.length(), ErrorUnderlineSpan.class);
        assertEquals(1, errors.length);
        assertEquals("wrnog", text.subSequence(text.getSpanStart(errors[0]), text.getSpanEnd(errors[0])).toString());
    }

    @Test
    public void anEditedTextIsSavedToItsDocument() throws Exception {
        // insertDocument returns the new row's id, which the save and the query below use.
        int id = background(() -> HocrParser.insertDocument(viewModel.repository, new Document(0, -1, 1, 0, null, null, "<p>old</p>", "", null, "eng")));
        Spanned edited = HtmlCompat.fromHtml("<p>new text</p>", 0);
        // Writes the edited Spanned back as HTML into that document.
        background(() -> new DocumentHtmlSaver(edited, viewModel, id, null).invoke(null, null));
        // The second argument is the number of bind arguments, one for the id.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM documents WHERE _id = ?", 1);
        query.bindLong(1, id);
        Document saved = background(() -> (Document) new DocumentQueryCallable(viewModel.repository, query, 1).call());
        // The stored text is HTML, so the check is only that it contains the new words.
        assertTrue(saved.text, saved.text.contains("new text"));
    }

    @Test
    public void theTableOfContentsNumbersThePagesInTheirOrder() {
        // Rows stand for pages in their order; the second has no title.
        android.database.MatrixCursor pages = new android.database.MatrixCursor(new String[]{"_id", "created", "title", "ocr_text"});
        pages.addRow(new Object[]{7, 1000L, "Cover", "<p>one</p>"});
        pages.addRow(new Object[]{9, 2000L, null, "<p>two</p>"});
        // A started activity supplies the context for inflating the rows.
        android.app.Activity activity = org.robolectric.Robolectric.buildActivity(com.ixnetia.ocr.MainActivity.class).setup().get();
        TableOfContentsAdapter adapter = new TableOfContentsAdapter(activity, pages, new callbacks.DocumentListener() { });
        android.widget.ListView list = new android.widget.ListView(activity);
        android.view.View second = adapter.getView(1, null, list);
        ListItemHolder holder = (ListItemHolder) second.getTag();
        // Page numbers are the position plus one, so position 1 shows "2".
        assertEquals("2", holder.pageNumberView.getText().toString());
        assertEquals("1", ((ListItemHolder) adapter.getView(0, null, list).getTag()).pageNumberView.getText().toString());
        assertEquals("Cover", ((ListItemHolder) adapter.getView(0, null, list).getTag()).titleView.getText().toString());
        // An item is the page's ocr_text, and its id is the _id column.
        assertEquals("<p>two</p>", adapter.getItem(1));
        assertEquals(9L, adapter.getItemId(1));
    }
}

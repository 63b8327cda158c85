/*
 * Holds the grid screen's DAO, its live list of top-level documents, and three one-shot event
 * channels for messages, confirmations and errors. Each State field is the same object as its
 * event, exposed under a second name.
 */
package documents.grid;

import android.app.Application;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.AndroidViewModel;

import app.main.SingleLiveEvent;
import app.ocr.DocumentQueryCallable;
import app.ocr.OcrDocumentDao;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import ipc.ComponentFactory;

public final class DocumentGridViewModel extends AndroidViewModel {

    public final OcrDocumentDao database;

    public final SingleLiveEvent confirmations;

    public final SingleLiveEvent errors;

    public final SingleLiveEvent messages;

    public final LiveData documents;

    public final SingleLiveEvent messageState;

    public final SingleLiveEvent confirmationState;

    public final SingleLiveEvent errorState;

    public DocumentGridViewModel(final Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        // The DAO comes from the document database that ComponentFactory provides for this
        // application.
        this.database = ComponentFactory.getDocumentDatabase(application)
                .getDocumentDao();
        this.messages = new SingleLiveEvent();
        this.confirmations = new SingleLiveEvent();
        this.errors = new SingleLiveEvent();
        final OcrDocumentDao database = this.database;
        database.getClass();
        // Selects only documents whose parent_id is -1, newest created first, with no bound
        // arguments.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT _id,created, child_count, photo_path, title FROM documents WHERE parent_id = -1 ORDER BY created DESC", 0);
        // Room's invalidation tracker wraps the query in LiveData that reruns it whenever the
        // documents table changes. The false flag means it does not run inside a transaction.
        this.documents = ((RoomDatabase) database._context).getInvalidationTracker().createLiveData(new String[]{"documents"}, false, new DocumentQueryCallable(database, acquire, 0));
        this.messageState = this.messages;
        this.confirmationState = this.confirmations;
        this.errorState = this.errors;
    }
}

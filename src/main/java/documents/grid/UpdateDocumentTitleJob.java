/*
 * Writes a document's title in a coroutine body, using the DAO's shared prepared statement. The
 * title and id come from the ParentDocument passed in, and invoke runs the whole update at once.
 */
package documents.grid;

import app.ocr.OcrDocumentDao;
import app.ocr.ParentDocument;
import kotlin.jvm.functions.Function2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import compat.CompatUtilsKt;
import kotlinx.coroutines.CoroutineScope;

public final class UpdateDocumentTitleJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final DocumentGridViewModel viewModel;

    public final ParentDocument document;

    public UpdateDocumentTitleJob(final DocumentGridViewModel viewModel, final ParentDocument document, final Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.document = document;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new UpdateDocumentTitleJob(this.viewModel, document, continuation);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        CompatUtilsKt.throwOnFailure(result);
        final OcrDocumentDao database = this.viewModel.database;
        final ParentDocument document = this.document;
        final int id = document.id;
        final String title = document.title;
        ((RoomDatabase) database._context).assertNotSuspendingTransaction();
        // The DAO's shared statement is acquired once per call and handed back in the outer
        // finally block, even when the update throws.
        final SupportSQLiteStatement acquire = ((SharedSQLiteStatement) database._callback).acquire();
        // A null title is bound as SQL NULL, because bindString does not accept null.
        if (title == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, title);
        }
        // Document id goes into the second placeholder
        acquire.bindLong(2, id);
        // The update runs in its own transaction, which commits only when executeUpdateDelete
        // returns normally.
        try {
            ((RoomDatabase) database._context).beginTransaction();
            try {
                acquire.executeUpdateDelete();
                ((RoomDatabase) database._context).setTransactionSuccessful();
            } finally {
                ((RoomDatabase) database._context).endTransaction();
            }
        } finally {
            ((SharedSQLiteStatement) database._callback).release(acquire);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a fresh job for each call and runs the update synchronously, returning Unit.
        UpdateDocumentTitleJob job = (UpdateDocumentTitleJob) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }
}

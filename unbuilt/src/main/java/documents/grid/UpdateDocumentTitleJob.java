package documents.grid;

import app.ocr.OcrDocumentDao;
import app.ocr.ParentDocument;
import app.ocr.functions.Function2;

import persistence.RoomDatabase;
import sqlite.SqliteStatement;
import statement.SqlQuery;

import base.Unit;
import continuation.Continuation;
import lambdas.SuspendLambda;
import compat.CompatUtilsKt;
import coroutines.CoroutineScope;

/**
 * Coroutine body writing document.title for document.id through a pooled update statement.
 */
public final class UpdateDocumentTitleJob extends SuspendLambda implements Function2 {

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
        ((RoomDatabase) database.context).assertNotSuspendingTransaction();
        final SqliteStatement acquire = ((SqlQuery) database.callback).acquire();
        // A null title is stored as SQL NULL instead of failing to bind.
        if (title == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, title);
        }
        // Document id goes into the second placeholder
        acquire.bindLongValue(id, 2);
        // The inner finally ends the transaction, rolling back if the update threw. The outer
        // finally always returns the statement to the pool, even on failure.
        try {
            ((RoomDatabase) database.context).beginTransaction();
            try {
                acquire.executeUpdateDelete();
                ((RoomDatabase) database.context).setTransactionSuccessful();
            } finally {
                ((RoomDatabase) database.context).endTransaction();
            }
        } finally {
            ((SqlQuery) database.callback).release(acquire);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        UpdateDocumentTitleJob job = (UpdateDocumentTitleJob) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }
}

/*
 * Converts styled text to HTML and writes it into one stored document through the view model's
 * DAO, as the body of a coroutine. The update uses the DAO's shared prepared statement inside a
 * database transaction, and the statement is released whether or not the update succeeds. Room's
 * main-thread assertion runs before anything else, so this body must be launched off the main
 * thread unless the database allows main-thread queries.
 */
package app.ui2;

import android.text.Html;
import android.text.Spanned;

import app.ocr.OcrDocumentDao;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import compat.CompatUtilsKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class DocumentHtmlSaver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int documentId;
    public final DocumentViewModel viewModel;
    public final Spanned html;

    /**
     * Arity 2 matches invoke, which takes a coroutine scope and a continuation.
     */
    public DocumentHtmlSaver(Spanned spanned, DocumentViewModel viewModel, int documentId, Continuation continuation) {
        super(2, continuation);
        this.html = spanned;
        this.viewModel = viewModel;
        this.documentId = documentId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        DocumentViewModel viewModel = this.viewModel;
        int documentId = this.documentId;
        // Each run gets a fresh instance that carries the same text, view model and id but is
        // bound to the new continuation.
        return new DocumentHtmlSaver(this.html, viewModel, documentId, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String htmlString;
        // If the coroutine was resumed with a failure, that failure is rethrown before any
        // database work starts.
        CompatUtilsKt.throwOnFailure(obj);
        htmlString = Html.toHtml(this.html);
        OcrDocumentDao dao = this.viewModel.repository;
        Intrinsics.checkNotNull(htmlString);
        ((RoomDatabase) dao._context).assertNotMainThread();
        // The statement is acquired before the try blocks, and the outer finally returns it even
        // when the update or the transaction throws.
        SupportSQLiteStatement statement = ((SharedSQLiteStatement) dao._kind).acquire();
        // The first placeholder receives the HTML.
        statement.bindString(1, htmlString);
        // the document id fills the statement's second placeholder
        statement.bindLong(2, this.documentId);
        try {
            ((RoomDatabase) dao._context).beginTransaction();
            try {
                // The transaction is marked successful only after the update returns. If
                // executeUpdateDelete throws, endTransaction in the finally block rolls the change
                // back.
                statement.executeUpdateDelete();
                ((RoomDatabase) dao._context).setTransactionSuccessful();
            } finally {
                ((RoomDatabase) dao._context).endTransaction();
            }
        } finally {
            ((SharedSQLiteStatement) dao._kind).release(statement);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A fresh instance is built through create, and its body runs directly with Unit as the
        // resume value.
        DocumentHtmlSaver saver = (DocumentHtmlSaver) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        saver.invokeSuspend(unit);
        return unit;
    }
}

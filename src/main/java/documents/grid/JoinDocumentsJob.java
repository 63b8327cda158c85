/*
 * Joins the selected documents in a coroutine body. HocrParser.reorderSelected runs on the DAO
 * inside one database transaction, and a message counting the documents is posted afterwards.
 * invoke builds a fresh job and runs the body at once with Unit.
 */
package documents.grid;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;
import com.ixnetia.ocr.R;

import kotlin.jvm.functions.Function2;
import app.ocr.HocrParser;
import app.ocr.OcrDocumentDao;

import androidx.room.RoomDatabase;

import java.util.Arrays;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import compat.CompatUtilsKt;
import kotlinx.coroutines.CoroutineScope;

public final class JoinDocumentsJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final DocumentGridViewModel viewModel;

    /**
     * Set of ParentDocument items built by the action mode; its size is the count shown in the
     * result message.
     */
    public final Set documents;

    public JoinDocumentsJob(final DocumentGridViewModel viewModel, final Set documents, final Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.documents = documents;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new JoinDocumentsJob(this.viewModel, documents, continuation);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        final Set documents = this.documents;
        CompatUtilsKt.throwOnFailure(result);
        final DocumentGridViewModel viewModel = this.viewModel;
        final OcrDocumentDao database = viewModel.database;
        ((RoomDatabase) database._context).beginTransaction();
        // setTransactionSuccessful is reached only if reorderSelected returns normally. If it
        // throws, endTransaction in the finally block rolls the changes back, the exception
        // propagates, and no message is posted.
        try {
            HocrParser.reorderSelected(database, documents);
            ((RoomDatabase) database._context).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) database._context).endTransaction();
        }
        final MutableLiveData messages = viewModel.messages;
        // For example, three selected documents format the join_documents_result string with the
        // integer 3 as its single argument.
        String template = viewModel.getApplication().getString(R.string.join_documents_result);
        Intrinsics.checkNotNullExpressionValue(template, "getString(...)");
        final Object[] args = new Object[1];
        args[0] = Integer.valueOf(documents.size());
        String message = String.format(template, Arrays.copyOf(args, 1));
        Intrinsics.checkNotNullExpressionValue(message, "format(format, *args)");
        // Uses postValue because the job runs on the IO dispatcher, and postValue hands the value
        // over to the main thread.
        messages.postValue(message);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        JoinDocumentsJob job = (JoinDocumentsJob) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }
}

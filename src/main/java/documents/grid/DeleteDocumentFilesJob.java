/*
 * Runs the whole deletion synchronously inside invoke. The ids of the chosen parents are expanded
 * through the DAO to the related rows, and those rows are deleted by id. Only after that are the
 * rows' photo files removed from storage.
 */
package documents.grid;

import app.crop2.FileHelper;
import app.ocr.Document;
import app.ocr.OcrDocumentDao;
import app.ocr.ParentDocument;
import kotlin.jvm.functions.Function2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import compat.CompatUtilsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.CollectionsKt;

/**
 * Coroutine body deleting the given documents' database rows and their pages' rows, then their photo files. The list
 * must hold ParentDocument items.
 */
public final class DeleteDocumentFilesJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final DocumentGridViewModel viewModel;

    /**
     * Raw list whose elements are cast one by one to ParentDocument; any other element type fails
     * with ClassCastException in the first loop.
     */
    public final List documents;

    public DeleteDocumentFilesJob(final DocumentGridViewModel viewModel, final List documents, final Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.documents = documents;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new DeleteDocumentFilesJob(this.viewModel, documents, continuation);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        CompatUtilsKt.throwOnFailure(result);
        final DocumentGridViewModel viewModel = this.viewModel;
        final OcrDocumentDao database = viewModel.database;
        final Iterable iterable = (Iterable) documents;
        final ArrayList documentIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (final ParentDocument parentDocument : (Iterable<ParentDocument>) iterable) {
            documentIds.add(Integer.valueOf(parentDocument.id));
        }
        // The documents' pages go with them.
        final ArrayList<Document> rows = database.findDocumentsWithChildren(documentIds);
        // The id list is reused. After the lookup it holds the id of every returned row, not just
        // the selected parents, so the delete covers them all.
        documentIds.clear();
        for (final Document row : rows) {
            documentIds.add(Integer.valueOf(row.id));
        }
        database.deleteDocuments(documentIds);
        // Photo paths come from the rows loaded before the delete, so the files can still be found
        // once the rows are gone. Rows with a null path are skipped.
        final ArrayList photoPaths = new ArrayList<>();
        for (final Document row : rows) {
            final String photoPath = row.photoPath;
            if (photoPath != null) {
                photoPaths.add(photoPath);
            }
        }
        final ArrayList files = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(photoPaths, 10));
        for (final String relativeFileName : (ArrayList<String>) photoPaths) {
            // Stored paths are relative and are resolved into File objects by FileHelper, with the
            // application as context.
            files.add(FileHelper.resolveFile(viewModel.getApplication(), relativeFileName));
        }
        for (final File file : (ArrayList<File>) files) {
            file.delete();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a fresh job for this call and runs its body at once with Unit as the resume
        // value, then returns Unit.
        DeleteDocumentFilesJob job = (DeleteDocumentFilesJob) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }
}

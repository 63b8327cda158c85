/*
 * Holds the document DAO, taken from the application-wide document database when the view model is
 * created. The HTML saver and error highlighter coroutines do their work through it.
 */
package app.ui2;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.ocr.OcrDocumentDao;

import kotlin.jvm.internal.Intrinsics;

import ipc.ComponentFactory;

public final class DocumentViewModel extends AndroidViewModel {
    public final OcrDocumentDao repository;

    public DocumentViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        this.repository = ComponentFactory.getDocumentDatabase(application).getDocumentDao();
    }
}

package app.ui2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.google.android.gms.internal.ads.jq1;

import app.ocr.Document;

import database.LifecycleOwnerLike;

import coroutines.CoroutineDispatchers;
import scopes.ViewModelScopes;

/**
 * LiveData that listens to a document source and starts a highlighter on the main dispatcher in
 * the view model's scope.
 */
public final class HtmlObserver extends LiveData implements Observer {
    public static final int FLAG;
    public final LiveData liveData;
    public final DocumentViewModel viewModel;

    public HtmlObserver(LifecycleOwnerLike lifecycleOwnerLike, DocumentViewModel viewModel) {
        super();
        this.liveData = lifecycleOwnerLike;
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        Document document = (Document) obj;
        // A null document starts nothing, so the last published text stays.
        if (document != null) {
            DocumentViewModel viewModel = this.viewModel;
            // Each change starts a new highlighter with this observer as its target.
            jq1.n(ViewModelScopes.viewModelScope(viewModel), CoroutineDispatchers.Main, new HtmlErrorHighlighter(this, viewModel, document, null), 2);
        }
    }

    @Override
    public final void h() {
        this.liveData.g(this);
    }

    @Override
    public final void i() {
        this.liveData.k(this);
    }

    static {
        FLAG = 0;
    }
}

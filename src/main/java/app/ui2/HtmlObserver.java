/*
 * Live highlighted text derived from a source LiveData of documents. The source is observed only
 * while this object has active observers. Each non-null document starts an HtmlErrorHighlighter in
 * the view model's scope on the main dispatcher, and that highlighter writes its result back into
 * this object.
 */
package app.ui2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.Observer;

import com.google.android.gms.internal.ads.jq1;

import app.ocr.Document;


import kotlinx.coroutines.Dispatchers;

public final class HtmlObserver extends MutableLiveData implements Observer {
    public static final int FLAG;
    public final LiveData liveData;
    public final DocumentViewModel viewModel;

    public HtmlObserver(LiveData lifecycleOwnerLike, DocumentViewModel viewModel) {
        super();
        this.liveData = lifecycleOwnerLike;
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        Document document = (Document) obj;
        // A null document is ignored, so the last highlighted value stays in place.
        if (document != null) {
            DocumentViewModel viewModel = this.viewModel;
            jq1.n(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getMain(), new HtmlErrorHighlighter(this, viewModel, document, null), 2);
        }
    }

    @Override
    public final void onActive() {
        this.liveData.observeForever(this);
    }

    @Override
    public final void onInactive() {
        this.liveData.removeObserver(this);
    }

    static {
        FLAG = 0;
    }
}

/*
 * Parses a document's stored HTML into spanned text and treats every foreground color run as an
 * error, then publishes the result to an HtmlObserver. Each such run is replaced at the same range
 * and with the same flags. On Android Q and later the replacement is an ErrorUnderlineSpan in the
 * error color with the underline size; on earlier versions it is a ForegroundColorSpan in the
 * error color. HtmlObserver launches this coroutine body each time it receives a document.
 */
package app.ui2;

import android.content.res.Resources;
import android.os.Build;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;

import androidx.lifecycle.AndroidViewModel;

import app.ocr.Document;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import com.ixnetia.ocr.R;
import com.ixnetia.ocr.TextFairyApplication;

import androidx.core.text.HtmlCompat;

import compat.CompatUtilsKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

public final class HtmlErrorHighlighter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DocumentViewModel viewModel;
    public final HtmlObserver observer;
    public final Document document;

    public HtmlErrorHighlighter(HtmlObserver htmlObserver, DocumentViewModel viewModel, Document document, Continuation continuation) {
        super(2, continuation);
        this.observer = htmlObserver;
        this.viewModel = viewModel;
        this.document = document;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        DocumentViewModel viewModel = this.viewModel;
        Document document = this.document;
        return new HtmlErrorHighlighter(this.observer, viewModel, document, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the coroutine was resumed with a failure, that failure is rethrown before parsing
        // starts.
        CompatUtilsKt.throwOnFailure(obj);
        String htmlString = this.document.text;
        AndroidViewModel viewModel = this.viewModel;
        viewModel.getClass();
        // Flag 0 is HtmlCompat's legacy mode. The result is cast to Spannable below so its spans
        // can be edited in place.
        Spanned spannable = HtmlCompat.fromHtml(htmlString, 0);
        Intrinsics.checkNotNullExpressionValue(spannable, "fromHtml(...)");
        Resources resources = ((TextFairyApplication) viewModel.getApplication()).getResources();
        // The color is read once before the loop, so every replacement span uses the same value.
        int error_color = resources.getColor(R.color.colorError);
        // The array is a snapshot of the spans over the whole text, so removing and adding spans
        // inside the loop does not change what is iterated.
        ForegroundColorSpan[] spans = spannable.getSpans(0, spannable.length(), ForegroundColorSpan.class);
        Intrinsics.checkNotNull(spans);
        for (ForegroundColorSpan foregroundColorSpan : spans) {
            // Newer platforms mark errors with an underline, older ones only recolor the text
            CharacterStyle styleSpan = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ?
                    new ErrorUnderlineSpan(error_color, resources.getDimension(R.dimen.underline_size)) :
                    new ForegroundColorSpan(error_color);
            // Start, end and flags are read before removal, because a span that has been removed
            // no longer reports a position.
            int spanStart = spannable.getSpanStart(foregroundColorSpan);
            int spanEnd = spannable.getSpanEnd(foregroundColorSpan);
            int spanFlags = spannable.getSpanFlags(foregroundColorSpan);
            Spannable mutableSpannable = (Spannable) spannable;
            mutableSpannable.removeSpan(foregroundColorSpan);
            // The replacement takes over the old range exactly. For example, a colored run at 10
            // to 15 becomes an error span at 10 to 15.
            mutableSpannable.setSpan(styleSpan, spanStart, spanEnd, spanFlags);
        }
        int flag = HtmlObserver.FLAG;
        // setValue must be called on the main thread, which the Main dispatcher chosen in
        // HtmlObserver provides.
        this.observer.setValue(spannable);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A fresh instance is built through create, and its body runs directly with Unit as the
        // resume value.
        HtmlErrorHighlighter highlighter = (HtmlErrorHighlighter) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        highlighter.invokeSuspend(unit);
        return unit;
    }
}

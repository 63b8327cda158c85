/*
 * A coroutine body that shows a PDF page preview and its reading progress in OcrPdfActivity.
 * invoke builds a fresh task bound to the same progress data and activity, then runs its body at
 * once. The body decodes the preview file on the calling thread, posts the view update to the UI
 * thread and completes without suspending.
 */
package models;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixnetia.ocr.documents.creation.ocr.OcrPdfActivity;

import app.ocr.progress.ProgressData;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Loads the preview of the PDF page being read.
 */
public final class PreviewLoadTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ProgressData progress;
    public final OcrPdfActivity activity;

    public PreviewLoadTask(ProgressData progress, OcrPdfActivity activity, Continuation continuation) {
        super(2, continuation);
        this.progress = progress;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each start gets its own task object so a continuation is not shared between runs; only
        // the progress data and the activity carry over.
        return new PreviewLoadTask(progress, activity, continuation);
    }

    /** The page's picture is decoded off the main thread, then shown with the bounds being read. */
    @Override
    public final Object invokeSuspend(Object result) {
        Bitmap page = BitmapFactory.decodeFile(progress.previewImage.getPath());
        activity.runOnUiThread(() -> {
            activity.binding.getProgressImage().setImageBitmap(page);
            activity.binding.getProgressImage().showProgress(progress.percent, progress.lineBounds, progress.pageBounds, progress.pageBounds.width());
        });
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PreviewLoadTask) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}

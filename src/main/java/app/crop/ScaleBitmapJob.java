/*
 * Coroutine body that passes its context, bitmap, width and height to MiscUtils.loadScaledBitmap
 * and returns that result, which may be null. create builds a fresh copy holding the same four
 * values for each new continuation.
 */
package app.crop;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import android.content.Context;
import android.graphics.Bitmap;

import app.util2.MiscUtils;

public final class ScaleBitmapJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap bitmap;
    public final Context context;
    public final int height;
    public final int width;

    /**
     * Width comes before height, the same order in which they reach loadScaledBitmap.
     */
    public ScaleBitmapJob(Context context, Bitmap bitmap, int i, int i2, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.bitmap = bitmap;
        this.width = i;
        this.height = i2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ScaleBitmapJob(this.context, this.bitmap, this.width, this.height, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ScaleBitmapJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume value is rethrown before scaling starts.
        ResultKt.throwOnFailure(obj);
        return MiscUtils.loadScaledBitmap(this.context, this.bitmap, this.width, this.height);
    }
}

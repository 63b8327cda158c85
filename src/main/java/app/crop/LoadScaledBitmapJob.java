/*
 * Coroutine body that loads the image behind a URI as a Bitmap bounded by the requested width and
 * height, or returns null. When jq1.m on the content resolver and URI is true,
 * MathUtils.decodeBitmap does the decoding. Otherwise Glide loads the image with fit-center
 * scaling. Any throwable on the Glide path is caught and passed to k7.v_2.q, and a dc.g_2 result
 * becomes null, so that path reports failure by returning null instead of throwing.
 */
package app.crop;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.ads.jq1;

import util.MathUtils;

public final class LoadScaledBitmapJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final int height;
    public final Uri uri;
    public final int width;

    /**
     * Width and height come first, before the context and URI.
     */
    public LoadScaledBitmapJob(int i, int i2, Context context, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.uri = uri;
        this.context = context;
        this.width = i;
        this.height = i2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        Uri uri = this.uri;
        return new LoadScaledBitmapJob(this.width, this.height, this.context, uri, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadScaledBitmapJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Bitmap resizeBitmap;
        ResultKt.throwOnFailure(obj);
        Context context = this.context;
        ContentResolver contentResolver = context.getContentResolver();
        Intrinsics.checkNotNullExpressionValue(contentResolver, "getContentResolver(...)");
        Uri uri = this.uri;
        boolean loadDirectly = jq1.m(contentResolver, uri);
        int i = this.height;
        // Width and height reach both decoders in that order.
        int i2 = this.width;
        if (loadDirectly) {
            resizeBitmap = MathUtils.decodeBitmap(context, uri, i2, i);
        } else {
            Object createFailure;
            try {
                com.bumptech.glide.RequestBuilder<Bitmap> request = com.bumptech.glide.Glide.with(context).asBitmap().load(uri);
                // fitCenter scales the image to fit inside the requested box and keeps its aspect
                // ratio.
                com.bumptech.glide.RequestBuilder<Bitmap> options = request.apply(new com.bumptech.glide.request.RequestOptions().fitCenter());
                options.getClass();
                // Turning off hardware bitmaps keeps the result a software bitmap, whose pixels
                // can be read and copied.
                com.bumptech.glide.RequestBuilder<Bitmap> transform = options.set(com.bumptech.glide.load.resource.bitmap.Downsampler.ALLOW_HARDWARE_CONFIG, Boolean.FALSE);
                // get blocks the calling thread until the load completes. Glide rejects this call
                // on the main thread.
                createFailure = (Bitmap) transform.submit(i2, i).get();
            } catch (Throwable th) {
                createFailure = k7.v_2.q(th);
            }
            // Only a dc.g_2 result is replaced by null. Any other value is cast to Bitmap.
            resizeBitmap = (Bitmap) (createFailure instanceof dc.g_2 ? null : createFailure);
        }
        return resizeBitmap;
    }
}

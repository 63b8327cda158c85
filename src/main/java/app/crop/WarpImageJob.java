/*
 * Coroutine body that reloads the image behind a URI at full size, scales the crop quad from
 * display coordinates up to that image, and returns the bitmap that MiscUtils.rotateBitmap builds
 * from the image, the scaled quad and the rotation. It returns null if the image cannot be loaded.
 * The quad is taken to be in a space whose width is cropRect.width(). The branch chosen when jq1.m
 * is true also writes the result as a PNG into a freshly emptied warp folder in the cache
 * directory, while the Glide branch writes nothing. Both branches recycle the loaded source bitmap
 * after rotateBitmap returns.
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
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.ads.jq1;
import com.google.android.gms.internal.ads.ut0;

import app.util2.MiscUtils;
import util.MathUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;
import kotlin.collections.ArraysKt;

public final class WarpImageJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final Rect cropRect;
    public final List quadPoints;
    public final int rotation;
    public final Uri uri;

    /**
     * The rotation comes first. quadPoints is read as x,y pairs, four corners that fill an
     * eight-float array.
     */
    public WarpImageJob(int i, Context context, Rect rect, Uri uri, List list, Continuation continuation) {
        super(2, continuation);
        this.uri = uri;
        this.context = context;
        this.cropRect = rect;
        this.quadPoints = list;
        this.rotation = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        Uri uri = this.uri;
        return new WarpImageJob(this.rotation, this.context, this.cropRect, uri, this.quadPoints, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((WarpImageJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            ResultKt.throwOnFailure(obj);
            Context context = this.context;
            ContentResolver contentResolver = context.getContentResolver();
            Intrinsics.checkNotNullExpressionValue(contentResolver, "getContentResolver(...)");
            Uri uri = this.uri;
            Rect rect = this.cropRect;
            List list = this.quadPoints;
            int i = this.rotation;
            Bitmap bitmap = null;
            if (jq1.m(contentResolver, uri)) {
                Bitmap resizeBitmap = MathUtils.decodeBitmap(context, uri, -1, -1);
                if (resizeBitmap != null) {
                    // scale the quad from display coordinates to the full-size bitmap
                    float width = (float) resizeBitmap.getWidth() / rect.width();
                    // Example: a 4000-pixel-wide image shown in a 1000-wide rect gives a factor of
                    // 4, so (250, 100) becomes (1000, 400). The same factor is applied to both
                    // axes.
                    Matrix matrix = new Matrix();
                    float[] fArr = new float[8];
                    matrix.setScale(width, width);
                    matrix.mapPoints(fArr, CollectionsKt.toFloatArray((Collection) list));
                    bitmap = MiscUtils.rotateBitmap(resizeBitmap, ArraysKt.asList(fArr), i);
                    File file = new File(context.getCacheDir(), "warp/");
                    // Deleting and recreating the folder means this branch leaves only the newest
                    // warped file in it.
                    FilesKt.deleteRecursively(file);
                    file.mkdir();
                    // The millisecond timestamp keeps each file name distinct from the one written
                    // before it.
                    File file2 = new File(file, "warped_" + System.currentTimeMillis() + ".jpg");
                    FileOutputStream fileOutputStream = new FileOutputStream(file2);
                    try {
                        // PNG is lossless, so the quality value of 100 is ignored.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } finally {
                            ut0.e(fileOutputStream, th);
                        }
                    }
                    // ut0.e gets the stream once: with the throwable if compress threw, or with
                    // null here.
                    ut0.e(fileOutputStream, null);
                    // The full-size source is recycled only after the derived bitmap has been
                    // built and written.
                    resizeBitmap.recycle();
                }
            } else {
                Object createFailure;
                try {
                    com.bumptech.glide.RequestBuilder<Bitmap> request = com.bumptech.glide.Glide.with(context).asBitmap();
                    request.getClass();
                    // Hardware bitmaps are turned off so that the loaded pixels can be read for
                    // warping.
                    com.bumptech.glide.RequestBuilder<Bitmap> transform = request.set(com.bumptech.glide.load.resource.bitmap.Downsampler.ALLOW_HARDWARE_CONFIG, Boolean.FALSE)
                            .load(uri);
                    // noTransformation, with Integer.MIN_VALUE for both sizes (Glide's
                    // SIZE_ORIGINAL), loads the image at its original size. get blocks until the
                    // load completes.
                    createFailure = (Bitmap) transform.apply(com.bumptech.glide.request.RequestOptions.noTransformation()).submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                } catch (Throwable th2) {
                    // The throwable is caught here. A dc.g_2 result becomes null below, so a
                    // failed load returns null instead of throwing.
                    createFailure = k7.v_2.q(th2);
                }
                Bitmap loadedBitmap = (Bitmap) (createFailure instanceof dc.g_2 ? null : createFailure);
                if (loadedBitmap != null) {
                    // Same scaling as the other branch, measured against this bitmap's width.
                    float width2 = (float) loadedBitmap.getWidth() / rect.width();
                    Matrix matrix2 = new Matrix();
                    float[] fArr2 = new float[8];
                    matrix2.setScale(width2, width2);
                    matrix2.mapPoints(fArr2, CollectionsKt.toFloatArray((Collection) list));
                    bitmap = MiscUtils.rotateBitmap(loadedBitmap, ArraysKt.asList(fArr2), i);
                    loadedBitmap.recycle();
                }
            }
            // Null when neither loader produced a bitmap.
            return bitmap;
        } catch (Throwable undeclared) {
            // Checked exceptions, such as those from FileOutputStream, pass through sneakyThrow
            // unwrapped.
            throw sneakyThrow(undeclared);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast rethrows the original throwable unchanged.
        throw (T) thrown;
    }
}

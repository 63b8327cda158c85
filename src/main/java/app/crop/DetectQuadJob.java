/*
 * Coroutine body that looks for a quadrilateral in a bitmap with QuadFinder and returns its
 * corners as a float list in the original bitmap's pixel coordinates. Detection runs on a copy
 * shrunk by MiscUtils.loadScaledBitmap, and a uniform scale maps the points back to full size. If
 * scaling returns null, or no quad is found, the fallback list ec.q_2.X is returned instead.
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
import android.graphics.Matrix;

import com.ixnetia.ocr.camera.QuadFinder;

import app.util2.MiscUtils;

import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;

public final class DetectQuadJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap bitmap;
    public final Context context;

    public DetectQuadJob(Context context, Bitmap bitmap, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.bitmap = bitmap;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DetectQuadJob(this.context, this.bitmap, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DetectQuadJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Context context = this.context;
        Bitmap bitmap = this.bitmap;
        Bitmap loadScaledBitmap = MiscUtils.loadScaledBitmap(context, bitmap, 640, 480);
        List pointList = ec.q_2.X;
        if (loadScaledBitmap == null) {
            return pointList;
        }
        // detection runs on the scaled copy; map the found points back to the original size
        float width = (float) bitmap.getWidth() / loadScaledBitmap.getWidth();
        // The finder's result is used as a Collection of numbers and flattened into x,y pairs
        // below.
        Collection detectQuadsFromBitmap = (Collection) new QuadFinder().detectQuadsFromBitmap(loadScaledBitmap);
        if (!detectQuadsFromBitmap.isEmpty()) {
            Matrix matrix = new Matrix();
            // Holds four x,y corner pairs.
            float[] fArr = new float[8];
            // Example: a 3200-wide source scaled to 640 gives a factor of 5, so (100, 50) maps to
            // (500, 250). The same width ratio is applied to y, which holds only when the scaled
            // copy keeps the aspect ratio.
            matrix.setScale(width, width);
            matrix.mapPoints(fArr, CollectionsKt.toFloatArray(detectQuadsFromBitmap));
            pointList = ArraysKt.asList(fArr);
        }
        return pointList;
    }
}

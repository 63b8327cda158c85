/*
 * Coroutine body that converts a Bitmap into a Leptonica Pix, runs MiscUtils.binarize on it,
 * converts the result back into a Bitmap and returns it. create copies the captured bitmap into a
 * fresh instance for each new continuation. invoke runs that copy at once, and invokeSuspend
 * finishes without suspending.
 */
package app.crop;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import android.graphics.Bitmap;

import com.google.android.gms.internal.ads.ut0;
import com.googlecode.leptonica.android.Pix;
import com.googlecode.leptonica.android.ReadFile;
import com.googlecode.leptonica.android.WriteFile;

import app.util2.MiscUtils;

public final class BitmapFilterJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap bitmap;

    public BitmapFilterJob(Bitmap bitmap, Continuation continuation) {
        super(2, continuation);
        this.bitmap = bitmap;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BitmapFilterJob(this.bitmap, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BitmapFilterJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure carried by the resume value is rethrown before any Pix is allocated.
        ResultKt.throwOnFailure(obj);
        Pix aRGB = ReadFile.a(this.bitmap);
        Pix binarize;
        // Whether binarize returns or throws, ut0.e gets the source Pix once: with the throwable
        // on failure, or with null after success.
        try {
            binarize = MiscUtils.binarize(aRGB);
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                ut0.e(aRGB, th);
            }
        }
        ut0.e(aRGB, null);
        Bitmap result;
        // The binarized Pix follows the same pattern: ut0.e gets it with the throwable if
        // WriteFile.a throws, otherwise with null once the Bitmap exists.
        try {
            result = WriteFile.a(binarize);
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                ut0.e(binarize, th);
            }
        }
        ut0.e(binarize, null);
        return result;
    }
}

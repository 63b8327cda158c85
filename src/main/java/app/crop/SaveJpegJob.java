/*
 * Coroutine body that writes a bitmap as a JPEG at quality 95 to a given file and returns the
 * Boolean from Bitmap.compress. After compressing, the stream goes to ut0.e: with the throwable if
 * compress threw, with null otherwise. Any throwable, checked ones included, leaves through
 * sneakyThrow unwrapped.
 */
package app.crop;

import android.graphics.Bitmap;

import com.google.android.gms.internal.ads.ut0;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.io.File;
import java.io.FileOutputStream;

public final class SaveJpegJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap bitmap;
    public final File file;

    public SaveJpegJob(File file, Bitmap bitmap, Continuation continuation) {
        super(2, continuation);
        this.file = file;
        this.bitmap = bitmap;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveJpegJob(this.file, this.bitmap, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveJpegJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            ResultKt.throwOnFailure(obj);
            // Opening creates or truncates the file. It throws FileNotFoundException before
            // anything is written if the path cannot be opened.
            FileOutputStream fileOutputStream = new FileOutputStream(this.file);
            Boolean valueOf;
            try {
                // compress returns false when encoding fails, and the caller gets that value
                // rather than an exception.
                valueOf = Boolean.valueOf(this.bitmap.compress(Bitmap.CompressFormat.JPEG, 95, fileOutputStream));
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    ut0.e(fileOutputStream, th);
                }
            }
            ut0.e(fileOutputStream, null);
            return valueOf;
        } catch (Throwable undeclared) {
            // sneakyThrow always throws, so this throw is never reached. It only ends the block so
            // that no return is required.
            throw sneakyThrow(undeclared);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates as is.
        throw (T) thrown;
    }
}

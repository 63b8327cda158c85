package app.crop;

import android.graphics.Bitmap;

import com.google.android.gms.internal.ads.ut0;
import com.googlecode.leptonica.android.Pix;
import com.googlecode.leptonica.android.ReadFile;
import com.googlecode.leptonica.android.WriteFile;

import app.util2.MiscUtils;

/**
 * Binarizes the bitmap through a Leptonica Pix and returns the result as a Bitmap.
 */
public final class BitmapFilterJob extends ic.i_2 implements nc.p_2 {
    public final Bitmap bitmap;

    public BitmapFilterJob(Bitmap bitmap, gc.e_2 continuation) {
        super(2, continuation);
        this.bitmap = bitmap;
    }

    @Override
    public final gc.e_2 b(Object obj, gc.e_2 continuation) {
        return new BitmapFilterJob(this.bitmap, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BitmapFilterJob) b((wc.z_2) obj, (gc.e_2) obj2)).d(dc.m_2.a);
    }

    @Override
    public final Object d(Object obj) {
        k7.v_2.O(obj);
        // Each Pix is handed to ut0.e exactly once, on either the failure path or the success
        // path, before the next step runs.
        Pix aRGB = ReadFile.a(this.bitmap);
        Pix binarize;
        try {
            binarize = MiscUtils.binarize(aRGB);
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                ut0.e(aRGB, th);
            }
        }
        // aRGB is not used after this point; only binarize goes forward.
        ut0.e(aRGB, null);
        Bitmap result;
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

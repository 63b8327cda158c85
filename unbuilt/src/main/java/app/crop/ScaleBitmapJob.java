package app.crop;

import android.content.Context;
import android.graphics.Bitmap;

import app.util2.MiscUtils;

/**
 * Runs MiscUtils.loadScaledBitmap off the calling context and passes width and height through
 * unchanged. DetectQuadJob calls the same helper with 640 by 480.
 */
public final class ScaleBitmapJob extends ic.i_2 implements nc.p_2 {
    public final Bitmap bitmap;
    public final Context context;
    public final int height;
    public final int width;

    public ScaleBitmapJob(Context context, Bitmap bitmap, int i, int i2, gc.e_2 continuation) {
        super(2, continuation);
        this.context = context;
        this.bitmap = bitmap;
        this.width = i;
        this.height = i2;
    }

    @Override
    public final gc.e_2 b(Object obj, gc.e_2 continuation) {
        // The argument order is context, bitmap, width, height, unlike LoadScaledBitmapJob.
        return new ScaleBitmapJob(this.context, this.bitmap, this.width, this.height, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ScaleBitmapJob) b((wc.z_2) obj, (gc.e_2) obj2)).d(dc.m_2.a);
    }

    @Override
    public final Object d(Object obj) {
        k7.v_2.O(obj);
        return MiscUtils.loadScaledBitmap(this.context, this.bitmap, this.width, this.height);
    }
}

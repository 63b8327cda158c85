package app.crop;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.google.android.gms.internal.ads.gq1;
import com.google.android.gms.internal.ads.jq1;

import util.MathUtils;

/**
 * Loads uri at the requested size. Returns null when loading fails or the decoder yields null.
 */
public final class LoadScaledBitmapJob extends ic.i_2 implements nc.p_2 {
    public final Context context;
    public final int height;
    public final Uri uri;
    public final int width;

    /**
     * Here width comes before height, while ScaleBitmapJob takes them after the bitmap.
     */
    public LoadScaledBitmapJob(int i, int i2, Context context, Uri uri, gc.e_2 continuation) {
        super(2, continuation);
        this.uri = uri;
        this.context = context;
        this.width = i;
        this.height = i2;
    }

    @Override
    public final gc.e_2 b(Object obj, gc.e_2 continuation) {
        Uri uri = this.uri;
        return new LoadScaledBitmapJob(this.width, this.height, this.context, uri, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadScaledBitmapJob) b((wc.z_2) obj, (gc.e_2) obj2)).d(dc.m_2.a);
    }

    @Override
    public final Object d(Object obj) {
        Bitmap resizeBitmap;
        k7.v_2.O(obj);
        Context context = this.context;
        ContentResolver contentResolver = context.getContentResolver();
        gq1.e("getContentResolver(...)", contentResolver);
        Uri uri = this.uri;
        boolean loadDirectly = jq1.m(contentResolver, uri);
        int i = this.height;
        int i2 = this.width;
        if (loadDirectly) {
            // Note the local names: i2 is the width and i is the height, the reverse of the
            // constructor's parameter names.
            resizeBitmap = MathUtils.decodeBitmap(context, uri, i2, i);
        } else {
            Object createFailure;
            try {
                com.bumptech.glide.h_2 request = com.bumptech.glide.b_2.e(context).f();
                request.U0 = uri;
                request.W0 = true;
                // The options must be applied before v(width, height).get(), because get() blocks
                // until the load finishes.
                f5.a_2 options = request.s(new f5.e_2().j(z4.l_2.b, new z4.g_2(), true));
                options.getClass();
                com.bumptech.glide.h_2 transform = (com.bumptech.glide.h_2) options.l(z4.o_2.i, Boolean.FALSE);
                createFailure = (Bitmap) transform.v(i2, i).get();
            } catch (Throwable th) {
                createFailure = k7.v_2.q(th);
            }
            // Failures in the Glide path end up as null, the same as a null decode in the other
            // branch.
            resizeBitmap = (Bitmap) (createFailure instanceof dc.g_2 ? null : createFailure);
        }
        return resizeBitmap;
    }
}

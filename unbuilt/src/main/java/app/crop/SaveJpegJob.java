package app.crop;

import android.graphics.Bitmap;

import com.google.android.gms.internal.ads.ut0;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Writes the bitmap to file as JPEG at quality 95 and returns compress()'s Boolean, which is false
 * when encoding fails.
 */
public final class SaveJpegJob extends ic.i_2 implements nc.p_2 {
    public final Bitmap bitmap;
    public final File file;

    public SaveJpegJob(File file, Bitmap bitmap, gc.e_2 continuation) {
        super(2, continuation);
        this.file = file;
        this.bitmap = bitmap;
    }

    @Override
    public final gc.e_2 b(Object obj, gc.e_2 continuation) {
        return new SaveJpegJob(this.file, this.bitmap, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveJpegJob) b((wc.z_2) obj, (gc.e_2) obj2)).d(dc.m_2.a);
    }

    @Override
    public final Object d(Object obj) {
        try {
            k7.v_2.O(obj);
            // This replaces any existing file. A missing parent directory throws
            // FileNotFoundException, which reaches the caller through sneakyThrow.
            FileOutputStream fileOutputStream = new FileOutputStream(this.file);
            Boolean valueOf;
            try {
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
            throw sneakyThrow(undeclared);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

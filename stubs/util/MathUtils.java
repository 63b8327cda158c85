package util;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Stand-in for the Kotlin runtime's listOf under the shrunk app's invented name.
 */
public final class MathUtils {
    private MathUtils() {
    }

    public static <T> List<T> listOfArray(T[] values) {
        return CollectionsKt.listOf(values);
    }

    public static <T> List<T> listOf(T value) {
        return CollectionsKt.listOf(value);
    }

    /** Stand-in for the logging library's tree lookup: the logger that the next call uses. */
    public static MathUtils getInstance() {
        return new MathUtils();
    }

    /** Stand-in for the logging library's tag preparation; the stand-in keeps no tag. */
    public void prepare() {
    }

    /**
     * The image at the uri, decoded at the largest power-of-two reduction that still covers width
     * by height (-1: full size); null when it cannot be read.
     */
    public static android.graphics.Bitmap decodeBitmap(android.content.Context context, android.net.Uri uri, int width, int height) {
        try {
            android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (java.io.InputStream in = context.getContentResolver().openInputStream(uri)) {
                android.graphics.BitmapFactory.decodeStream(in, null, options);
            }
            int sample = 1;
            while (width > 0 && height > 0 && options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            try (java.io.InputStream in = context.getContentResolver().openInputStream(uri)) {
                return android.graphics.BitmapFactory.decodeStream(in, null, options);
            }
        } catch (java.io.IOException e) {
            return null;
        }
    }
}

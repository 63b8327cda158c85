package app.crop2;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Where the app keeps the files that its documents name: a document's photo_path is relative to
 * the app's files folder.
 */
public final class FileHelper {
    private FileHelper() {
    }

    public static File resolveFile(Context context, String relativeFileName) {
        return new File(context.getFilesDir(), relativeFileName);
    }

    /** Saves a page's photo as a JPEG at relativeFileName, making its folder. */
    public static File savePhoto(Context context, String relativeFileName, Bitmap bitmap) throws IOException {
        File photo = resolveFile(context, relativeFileName);
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return photo;
    }
}

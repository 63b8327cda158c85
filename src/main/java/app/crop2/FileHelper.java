package app.crop2;

import android.content.Context;

import java.io.File;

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
}

/*
 * Effect to detect the page quad in a bitmap that is already loaded.
 */
package app.crop;

import android.graphics.Bitmap;

public final class LoadBitmap extends EntryController {
    public final Bitmap bitmap;

    public LoadBitmap(Bitmap bitmap2) {
        this.bitmap = bitmap2;
    }
}

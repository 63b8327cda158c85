/*
 * Result of saving and scaling an in-memory image: the saved file, the scaled bitmap (null on
 * failure) and the full image's size. update divides the bitmap's width by that size's width to
 * rescale the quad.
 */
package app.crop;

import android.graphics.Bitmap;
import android.util.Size;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class OnImageProxyLoaded extends CropEvent {
    public final Bitmap bitmap;
    public final File imageFile;
    public final Size originalSize;

    public OnImageProxyLoaded(File file, Bitmap bitmap2, Size size) {
        // Only the file is null-checked.
        Intrinsics.checkNotNullParameter(file, "imageFile");
        this.imageFile = file;
        this.bitmap = bitmap2;
        this.originalSize = size;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnImageProxyLoaded)) {
            return false;
        }
        OnImageProxyLoaded onImageProxyLoaded = (OnImageProxyLoaded) obj;
        if (!Intrinsics.areEqual(this.imageFile, onImageProxyLoaded.imageFile)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bitmap, onImageProxyLoaded.bitmap)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.originalSize, onImageProxyLoaded.originalSize)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int i;
        int hashCode = this.imageFile.hashCode() * 31;
        Bitmap bitmap2 = this.bitmap;
        if (bitmap2 == null) {
            i = 0;
        } else {
            i = bitmap2.hashCode();
        }
        // The hash is (file×31 + bitmap hash, or 0 when the bitmap is null)×31 + size.
        int i3 = (i + hashCode) * 31;
        return this.originalSize.hashCode() + i3;
    }

    public String toString() {
        return "OnImageProxyLoaded(imageFile=" + this.imageFile + ", bitmap=" + this.bitmap + ", originalSize=" + this.originalSize + ")";
    }
}

/*
 * Effect to save an in-memory image to the working folder and make a scaled copy for display,
 * carrying the rotation given with it. Equality compares the image, the rotation and both display
 * sizes.
 */
package app.crop;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

public final class LoadImageProxy extends EntryController {
    public final int displayHeight;
    public final int displayWidth;
    public final Bitmap image;
    public final int rotatedDegrees;

    public LoadImageProxy(Bitmap bitmap, int i, int i2, int i3) {
        // Only the image is null-checked; the rotation is stored as given, without normalising.
        Intrinsics.checkNotNullParameter(bitmap, "image");
        this.image = bitmap;
        this.rotatedDegrees = i;
        this.displayWidth = i2;
        this.displayHeight = i3;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadImageProxy)) {
            return false;
        }
        LoadImageProxy loadImageProxy = (LoadImageProxy) obj;
        if (!Intrinsics.areEqual(this.image, loadImageProxy.image)) {
            return false;
        }
        if (this.rotatedDegrees != loadImageProxy.rotatedDegrees) {
            return false;
        }
        if (this.displayWidth != loadImageProxy.displayWidth) {
            return false;
        }
        if (this.displayHeight == loadImageProxy.displayHeight) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // The hash nests each field in the order image, rotation, width, height, multiplying by 31
        // at each step. Int overflow simply wraps.
        return this.displayHeight + ((this.displayWidth + ((this.rotatedDegrees + (this.image.hashCode() * 31)) * 31)) * 31);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("LoadImageProxy(image=");
        sb.append(this.image);
        sb.append(", rotatedDegrees=");
        sb.append(this.rotatedDegrees);
        sb.append(", displayWidth=");
        sb.append(this.displayWidth);
        sb.append(", displayHeight=");
        sb.append(this.displayHeight);
        sb.append(")");
        return sb.toString();
    }
}

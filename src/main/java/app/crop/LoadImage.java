/*
 * Effect to decode the image at a URI, scaled to the given display size, and to detect its page
 * quad. Equality covers the URI and both sizes.
 */
package app.crop;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import text.Strings;

public final class LoadImage extends EntryController {
    public final int displayHeight;
    public final int displayWidth;
    public final Uri imageUri;

    /**
     * The URI must not be null. Width and height are passed on as the target size for
     * LoadScaledBitmapJob.
     */
    public LoadImage(Uri uri, int i, int i2) {
        Intrinsics.checkNotNullParameter(uri, "imageUri");
        this.imageUri = uri;
        this.displayWidth = i;
        this.displayHeight = i2;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadImage)) {
            return false;
        }
        LoadImage loadImage = (LoadImage) obj;
        if (!Intrinsics.areEqual(this.imageUri, loadImage.imageUri)) {
            return false;
        }
        if (this.displayWidth != loadImage.displayWidth) {
            return false;
        }
        if (this.displayHeight == loadImage.displayHeight) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // The hash is (uri×31 + width)×31 + height. For example, URI hash 1 with 800×600 gives (31
        // + 800)×31 + 600 = 26361.
        return this.displayHeight + ((this.displayWidth + (this.imageUri.hashCode() * 31)) * 31);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("LoadImage(imageUri=");
        sb.append(this.imageUri);
        sb.append(", displayWidth=");
        sb.append(this.displayWidth);
        sb.append(", displayHeight=");
        return Strings.appendValue(sb, this.displayHeight, ")");
    }
}

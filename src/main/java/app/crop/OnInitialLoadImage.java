/*
 * Starts the URI path: update stores the URI and emits a LoadImage effect with these display
 * sizes.
 */
package app.crop;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import text.Strings;

public final class OnInitialLoadImage extends CropEvent {
    public final int displayHeight;
    public final int displayWidth;
    public final Uri imageUri;

    /**
     * No null check is made here, but LoadImage rejects a null URI when update builds it from this
     * event.
     */
    public OnInitialLoadImage(Uri uri, int i, int i2) {
        this.imageUri = uri;
        this.displayWidth = i;
        this.displayHeight = i2;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnInitialLoadImage)) {
            return false;
        }
        OnInitialLoadImage onInitialLoadImage = (OnInitialLoadImage) obj;
        if (!Intrinsics.areEqual(this.imageUri, onInitialLoadImage.imageUri)) {
            return false;
        }
        if (this.displayWidth != onInitialLoadImage.displayWidth) {
            return false;
        }
        if (this.displayHeight == onInitialLoadImage.displayHeight) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Same scheme as LoadImage. For example, URI hash 1 with 800×600 gives 26361.
        return this.displayHeight + ((this.displayWidth + (this.imageUri.hashCode() * 31)) * 31);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("OnInitialLoadImage(imageUri=");
        sb.append(this.imageUri);
        sb.append(", displayWidth=");
        sb.append(this.displayWidth);
        sb.append(", displayHeight=");
        return Strings.appendValue(sb, this.displayHeight, ")");
    }
}

/*
 * Starts the in-memory image path. update keeps the quad and rotation in the model and emits
 * LoadImageProxy with the image, the rotation, and the width and height given here. The quad is in
 * the full image's pixels and is rescaled once the scaled copy is known.
 */
package app.crop;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

import text.Strings;

import java.util.List;

public final class OnInitialLoadImageProxy extends CropEvent {
    public final int height;
    public final Bitmap image;
    public final List<Float> quad;
    public final int rotatedDegrees;
    public final int width;

    /**
     * The argument order is image, rotation, quad, width, height, and none of them is
     * null-checked.
     */
    public OnInitialLoadImageProxy(Bitmap bitmap, int i, List<Float> list, int i2, int i3) {
        this.image = bitmap;
        this.rotatedDegrees = i;
        this.quad = list;
        this.width = i2;
        this.height = i3;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnInitialLoadImageProxy)) {
            return false;
        }
        OnInitialLoadImageProxy onInitialLoadImageProxy = (OnInitialLoadImageProxy) obj;
        if (!Intrinsics.areEqual(this.image, onInitialLoadImageProxy.image)) {
            return false;
        }
        if (this.rotatedDegrees != onInitialLoadImageProxy.rotatedDegrees) {
            return false;
        }
        if (!Intrinsics.areEqual(this.quad, onInitialLoadImageProxy.quad)) {
            return false;
        }
        if (this.width != onInitialLoadImageProxy.width) {
            return false;
        }
        if (this.height == onInitialLoadImageProxy.height) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // The hash is height + 31×(width + 31×(quad + 31×(rotation + 31×image))), in int
        // arithmetic that wraps on overflow.
        return this.height + ((this.width + (this.quad.hashCode() + ((this.rotatedDegrees + (this.image.hashCode() * 31)) * 31)) * 31) * 31);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("OnInitialLoadImageProxy(image=");
        sb.append(this.image);
        sb.append(", rotatedDegrees=");
        sb.append(this.rotatedDegrees);
        sb.append(", quad=");
        sb.append(this.quad);
        sb.append(", width=");
        sb.append(this.width);
        sb.append(", height=");
        return Strings.appendValue(sb, this.height, ")");
    }
}

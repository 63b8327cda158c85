/*
 * Result of the page detection started by LoadBitmap or EVENT_SEVENTH. An empty quad makes update
 * fall back to the whole image.
 */
package app.crop;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class OnAutoCrop extends CropEvent {
    public final List<Float> quad;

    public OnAutoCrop(List<Float> quad2) {
        // The quad must not be null, but it may be empty.
        Intrinsics.checkNotNullParameter(quad2, "quad");
        this.quad = quad2;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnAutoCrop)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.quad, ((OnAutoCrop) obj).quad)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.quad.hashCode();
    }

    public String toString() {
        return "OnAutoCrop(quad=" + this.quad + ")";
    }
}

/*
 * Carries the text regions found on the cropped page. update turns each region into a TextBox, but
 * only while a cropped bitmap is in the model.
 */
package app.crop;

import kotlin.jvm.internal.Intrinsics;
import com.googlecode.leptonica.android.Pixa;

public final class OnLayoutAnalysed extends CropEvent {
    public final Pixa pixa;

    public OnLayoutAnalysed(Pixa pixa2) {
        this.pixa = pixa2;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnLayoutAnalysed)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pixa, ((OnLayoutAnalysed) obj).pixa)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        Pixa pixa2 = this.pixa;
        // A null pixa hashes as 0, matching equals.
        if (pixa2 == null) {
            return 0;
        }
        return pixa2.hashCode();
    }

    public String toString() {
        return "OnLayoutAnalysed(pixa=" + this.pixa + ")";
    }
}

/*
 * Effect asking the crop view model to warp the chosen quad out of the image and then analyse the
 * page's layout. It carries the image URI, the quad as a flat list of corner coordinates, the
 * bounds of the bitmap the quad was drawn on, and the rotation; equality covers all four fields.
 */
package app.crop;

import android.graphics.Rect;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AnalyseLayout extends EntryController {
    public final List<Float> cropQuad;
    public final Rect cropQuadImage;
    public final Uri imageUri;
    public final int rotatedDegrees;

    /**
     * Only cropQuad is null-checked. The rect gives the coordinate space that the quad's values
     * are in.
     */
    public AnalyseLayout(Uri uri, List<Float> list, Rect rect, int i) {
        Intrinsics.checkNotNullParameter(list, "cropQuad");
        this.imageUri = uri;
        this.cropQuad = list;
        this.cropQuadImage = rect;
        this.rotatedDegrees = i;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnalyseLayout)) {
            return false;
        }
        AnalyseLayout analyseLayout = (AnalyseLayout) obj;
        if (!Intrinsics.areEqual(this.imageUri, analyseLayout.imageUri)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cropQuad, analyseLayout.cropQuad)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cropQuadImage, analyseLayout.cropQuadImage)) {
            return false;
        }
        if (this.rotatedDegrees == analyseLayout.rotatedDegrees) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // The hash is ((uri×31 + quad)×31 + rect)×31 + degrees. For example, hashes 1, 2 and 3
        // with 90 degrees give 31896.
        return this.rotatedDegrees + ((this.cropQuadImage.hashCode() + ((this.cropQuad.hashCode() + (this.imageUri.hashCode() * 31)) * 31)) * 31);
    }

    public String toString() {
        return "AnalyseLayout(imageUri=" + this.imageUri + ", cropQuad=" + this.cropQuad + ", cropQuadImage=" + this.cropQuadImage + ", rotatedDegrees=" + this.rotatedDegrees + ")";
    }
}

/*
 * Immutable state for the crop screen: the stage, source URI, crop quad, rotation, display and
 * cropped bitmaps, text boxes, progress flag, cropped percentage and filter data. A change is made
 * by building a new instance through copy, whose bit mask chooses which fields keep their old
 * values. equals, hashCode and toString all cover the same ten fields, so two models with equal
 * field values compare equal and hash alike.
 */
package app.crop;

import android.graphics.Bitmap;
import android.net.Uri;

import com.google.android.gms.internal.ads.gq1;
import kotlin.jvm.internal.Intrinsics;

import app.crop2.TextBoxData;

import java.util.List;

public final class CropModel {
    public final Bitmap croppedBitmap;
    public final CropStage cropUiState;
    public final List cropQuad;
    public final FilterData filterData;
    public final Uri imageUri;
    public final Bitmap originalDisplayBitmap;
    public final float percentageCropped;
    public final int rotatedDegrees;
    public final boolean showProgress;
    public final TextBoxData textBoxes;

    /**
     * cropUiState, cropQuad and filterData must be non-null and are checked here. The URI, both
     * bitmaps and textBoxes may be null.
     */
    public CropModel(CropStage cropStage, Uri uri, List list, int i, Bitmap bitmap, TextBoxData textBoxData, boolean z, Bitmap bitmap2, float f, FilterData filterData) {
        Intrinsics.checkNotNullParameter(cropStage, "cropUiState");
        Intrinsics.checkNotNullParameter(list, "cropQuad");
        Intrinsics.checkNotNullParameter(filterData, "filterData");
        this.cropUiState = cropStage;
        this.imageUri = uri;
        this.cropQuad = list;
        this.rotatedDegrees = i;
        this.originalDisplayBitmap = bitmap;
        this.textBoxes = textBoxData;
        this.showProgress = z;
        this.croppedBitmap = bitmap2;
        this.percentageCropped = f;
        this.filterData = filterData;
    }

    /**
     * A set bit in i2 keeps the existing field and ignores the matching argument: 1 stage, 2 URI,
     * 4 quad, 8 rotation, 16 display bitmap, 32 text boxes, 64 progress, 128 cropped bitmap, 256
     * percentage, 512 filter data. For example, i2 = 1023 - 64 = 959 keeps every field except
     * showProgress, which is taken from z.
     */
    public static CropModel copy(CropModel cropModel, CropStage cropStage, Uri uri, List list, int i, Bitmap bitmap, TextBoxData textBoxData, boolean z, Bitmap bitmap2, float f, FilterData filterData, int i2) {
        CropStage cropStage2 = (i2 & 1) != 0 ? cropModel.cropUiState : cropStage;
        Uri uri2 = (i2 & 2) != 0 ? cropModel.imageUri : uri;
        List list2 = (i2 & 4) != 0 ? cropModel.cropQuad : list;
        int i3 = (i2 & 8) != 0 ? cropModel.rotatedDegrees : i;
        Bitmap bitmap3 = (i2 & 16) != 0 ? cropModel.originalDisplayBitmap : bitmap;
        TextBoxData textBoxData2 = (i2 & 32) != 0 ? cropModel.textBoxes : textBoxData;
        boolean z2 = (i2 & 64) != 0 ? cropModel.showProgress : z;
        Bitmap bitmap4 = (i2 & 128) != 0 ? cropModel.croppedBitmap : bitmap2;
        float f2 = (i2 & 256) != 0 ? cropModel.percentageCropped : f;
        FilterData filterData2 = (i2 & 512) != 0 ? cropModel.filterData : filterData;
        // Throws NullPointerException for a null cropModel even when i2 is 0 and no field was read
        // from it.
        cropModel.getClass();
        // The merged values are checked again, so a null argument whose bit is clear fails here.
        Intrinsics.checkNotNullParameter(cropStage2, "cropUiState");
        Intrinsics.checkNotNullParameter(list2, "cropQuad");
        Intrinsics.checkNotNullParameter(filterData2, "filterData");
        return new CropModel(cropStage2, uri2, list2, i3, bitmap3, textBoxData2, z2, bitmap4, f2, filterData2);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CropModel)) {
            return false;
        }
        CropModel cropModel = (CropModel) obj;
        // cropUiState is compared by reference. percentageCropped uses Float.compare, so NaN
        // equals NaN and 0.0f differs from -0.0f.
        return this.cropUiState == cropModel.cropUiState && Intrinsics.areEqual(this.imageUri, cropModel.imageUri) && Intrinsics.areEqual(this.cropQuad, cropModel.cropQuad) && this.rotatedDegrees == cropModel.rotatedDegrees && Intrinsics.areEqual(this.originalDisplayBitmap, cropModel.originalDisplayBitmap) && Intrinsics.areEqual(this.textBoxes, cropModel.textBoxes) && this.showProgress == cropModel.showProgress && Intrinsics.areEqual(this.croppedBitmap, cropModel.croppedBitmap) && Float.compare(this.percentageCropped, cropModel.percentageCropped) == 0 && Intrinsics.areEqual(this.filterData, cropModel.filterData);
    }

    @Override
    public final int hashCode() {
        // Folds the fields in constructor order and multiplies by 31 at each step. A null URI,
        // bitmap or text box adds 0.
        int hashCode = this.cropUiState.hashCode() * 31;
        Uri uri = this.imageUri;
        int hashCode2 = (this.cropQuad.hashCode() + ((hashCode + (uri == null ? 0 : uri.hashCode())) * 31)) * 31;
        int i = this.rotatedDegrees;
        Bitmap bitmap = this.originalDisplayBitmap;
        int hashCode3 = ((hashCode2 + i) * 31 + (bitmap == null ? 0 : bitmap.hashCode())) * 31;
        TextBoxData textBoxData = this.textBoxes;
        int hashCode4 = (hashCode3 + (textBoxData == null ? 0 : textBoxData.hashCode())) * 31;
        boolean z = this.showProgress;
        // showProgress adds 1 when true and 0 when false.
        int i2 = z ? 1 : 0;
        if (i2 != 0) {
            i2 = 1;
        }
        int i3 = (hashCode4 + i2) * 31;
        Bitmap bitmap2 = this.croppedBitmap;
        // floatToIntBits follows the same rule as Float.compare in equals, so equal models keep
        // equal hashes.
        return this.filterData.hashCode() + ((Float.floatToIntBits(this.percentageCropped) + ((i3 + (bitmap2 != null ? bitmap2.hashCode() : 0)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        // The printed label is Model, not the class name.
        return "Model(cropUiState=" + this.cropUiState + ", imageUri=" + this.imageUri + ", cropQuad=" + this.cropQuad + ", rotatedDegrees=" + this.rotatedDegrees + ", originalDisplayBitmap=" + this.originalDisplayBitmap + ", textBoxes=" + this.textBoxes + ", showProgress=" + this.showProgress + ", croppedBitmap=" + this.croppedBitmap + ", percentageCropped=" + this.percentageCropped + ", filterData=" + this.filterData + ")";
    }
}

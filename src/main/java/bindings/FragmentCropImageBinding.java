/*
 * Holds the crop screen's views, each one set once through the constructor and read by the
 * screen's code. Several parameters share a type: four Buttons, two ImageFilterViews and two
 * Groups. Because of that, arguments passed in the wrong order still compile and quietly bind the
 * wrong view.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.google.android.material.chip.ChipGroup;
import com.ixnetia.ocr.batch_processing.crop_image.ui.ImageFilterView;
import com.ixnetia.ocr.documents.creation.crop.CropImageView;

/**
 * The crop screen's view binding (layout fragment_crop_image).
 */
public final class FragmentCropImageBinding {
    public final View root;
    public final Button buttonRotate;
    public final Button buttonLanguage;
    public final Button buttonContinue;
    public final Button buttonTextColumnsDone;
    public final ChipGroup chipGroupStages;
    public final ImageFilterView filterBlackAndWhite;
    public final ImageFilterView filterOriginal;
    /**
     * A ConstraintLayout Group applies its visibility to all the views it references, so one
     * change shows or hides a whole set of controls.
     */
    public final Group groupCropControls;
    public final Group groupFilterControls;
    public final CropImageView imageFreeCrop;
    public final TextView textColumnsHint;
    public final ProgressBar progress;

    /**
     * Parameters come in the same order as the fields; a caller must pass the views in exactly
     * this order.
     */
    public FragmentCropImageBinding(View root, Button buttonRotate, Button buttonLanguage, Button buttonContinue,
            Button buttonTextColumnsDone, ChipGroup chipGroupStages, ImageFilterView filterBlackAndWhite,
            ImageFilterView filterOriginal, Group groupCropControls, Group groupFilterControls, CropImageView imageFreeCrop, TextView textColumnsHint, ProgressBar progress) {
        this.root = root;
        this.buttonRotate = buttonRotate;
        this.buttonLanguage = buttonLanguage;
        this.buttonContinue = buttonContinue;
        this.buttonTextColumnsDone = buttonTextColumnsDone;
        this.chipGroupStages = chipGroupStages;
        this.filterBlackAndWhite = filterBlackAndWhite;
        this.filterOriginal = filterOriginal;
        this.groupCropControls = groupCropControls;
        this.groupFilterControls = groupFilterControls;
        this.imageFreeCrop = imageFreeCrop;
        this.textColumnsHint = textColumnsHint;
        this.progress = progress;
    }
}

/*
 * Turns a stage chip check into a crop event, chosen from both the chip and the current stage.
 * Filters from free crop, and text columns from filter or from free crop, each map to their own
 * event. Every other pair, including an uncheck, sends EVENT_SIXTH.
 */
package cropactions

import app.crop.CropStage
import app.crop.SimpleCropEvent
import com.google.android.material.chip.ChipGroup
import com.ixnetia.ocr.R
import com.ixnetia.ocr.batch_processing.crop_image.ui.CropImageFragment

/** The crop screen's stage chips (crop, filters, text columns): each moves to its stage. */
class ChipSelectionListener(val fragment: CropImageFragment) : ChipGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: ChipGroup, checkedId: Int) {
        // dispatch hands the lambda the current state as `it`, and the event the lambda returns is
        // what gets dispatched.
        fragment.dispatch {
            when {
                checkedId == R.id.chip_filters && it.cropUiState == CropStage.FreeCrop -> SimpleCropEvent.EVENT_FIRST
                checkedId == R.id.chip_select_text_columns && it.cropUiState == CropStage.Filter -> SimpleCropEvent.EVENT_FOURTH
                // Text columns from free crop sends the same EVENT_FIRST as filters from free
                // crop.
                checkedId == R.id.chip_select_text_columns && it.cropUiState == CropStage.FreeCrop -> SimpleCropEvent.EVENT_FIRST
                else -> SimpleCropEvent.EVENT_SIXTH
            }
        }
    }
}

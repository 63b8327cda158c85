package cropactions

import com.google.android.material.chip.ChipGroup
import com.ixnetia.ocr.batch_processing.crop_image.ui.CropImageFragment

/** The crop screen's stage chips (crop, filters, text columns). */
class ChipSelectionListener(val fragment: CropImageFragment) : ChipGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: ChipGroup, checkedId: Int) {
    }
}

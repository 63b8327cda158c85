/*
 * Gives a chip's view outline the shape of its chip drawable, so shadows and clipping follow that
 * drawable. When the chip has no drawable, the outline gets alpha 0 so it casts no shadow.
 */
package app.chip;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

public final class ChipOutlineProvider extends ViewOutlineProvider {
    public final Chip chip;

    public ChipOutlineProvider(Chip chip) {
        this.chip = chip;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        android.graphics.drawable.Drawable staticTable = this.chip.getChipDrawable();
        if (staticTable != null) {
            staticTable.getOutline(outline);
        } else {
            outline.setAlpha(0.0f);
        }
    }
}

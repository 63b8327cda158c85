package chip;

import android.widget.CompoundButton;

import checkable.CheckedStateListener;

import com.google.android.material.chip.Chip;

/**
 * Stand-in for the Material Chip's private listener fields, which the shrunk app read directly: the
 * library keeps them private and delivers them itself, so none is read here.
 */
public final class ChipInternals {
    private ChipInternals() {
    }

    public static CheckedStateListener checkedStateListener(Chip chip) {
        return null;
    }

    public static CompoundButton.OnCheckedChangeListener checkedChangeListener(Chip chip) {
        return null;
    }
}

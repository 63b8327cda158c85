/*
 * Builds a lookup array indexed by ScanMode ordinal: ordinal 1 maps to label 1, ordinal 0 to label
 * 2, and any other ordinal to 0.
 */
package app.camera;

import modes.ScanMode;

// Maps ScanMode ordinals to switch case labels.
public abstract class ModeSwitchMap {
    public static final int[] $SwitchMap$modes$ScanMode;

    static {
        int[] labels = new int[ScanMode.values().length];
        try {
            labels[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            labels[0] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$modes$ScanMode = labels;
    }
}

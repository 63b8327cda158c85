package com.google.android.material.sidesheet;

/**
 * Stand-in for a class of an outside library that the shrunk app merged into its own code, under
 * the name the app's code uses: only what that code names, enough to compile; the app's jobs do not
 * run it.
 */
public class SideSheetBehavior {
    public SideSheetBehavior(Object... args) {
    }

    public drag.DragHelper i;

    public int h;

    public <T> T r(Object... args) {
        return null;
    }
}

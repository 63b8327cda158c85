package com.googlecode.leptonica.android;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for leptonica's box array: the text boxes of a page, as rectangles; a is the count, b
 * reads a box as x, y, width, height, c recycles the array.
 */
public final class Boxa {
    public final List<Rect> boxes = new ArrayList<>();

    public final int a() {
        return boxes.size();
    }

    public final boolean b(int[] xywh, int index) {
        if (index < 0 || index >= boxes.size()) {
            return false;
        }
        Rect box = boxes.get(index);
        xywh[0] = box.left;
        xywh[1] = box.top;
        xywh[2] = box.width();
        xywh[3] = box.height();
        return true;
    }

    public final void c() {
        boxes.clear();
    }
}

/*
 * Draws a list of quad drawers over a preview and holds a matrix that maps crop coordinates into
 * view space. The graphics list is shared by drawing and clearing, so both go through lock.
 * clearGraphics uses postInvalidate, which may be called from any thread.
 */
package com.ixnetia.ocr.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import app.camera.QuadOverlayDrawer;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.ads.st0;

import java.util.ArrayList;
import java.util.Iterator;

public final class GraphicOverlay extends View {
    /**
     * onDraw casts every element to QuadOverlayDrawer, so only that type may be added.
     */
    public final ArrayList graphics;
    public final Object lock;
    public final Matrix transformationMatrix;

    public GraphicOverlay(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.lock = new Object();
        this.graphics = new ArrayList();
        this.transformationMatrix = new Matrix();
    }

    /**
     * Target corners run top-left, top-right, bottom-right, bottom-left, the same order as the
     * crop corners. i and the corners go to st0.y before mapping. The matrix is reset first, so
     * any earlier transform is dropped.
     */
    public static void setCropMatrix(Matrix matrix, Rect rect, int i, float f, float f2) {
        Intrinsics.checkNotNullParameter(matrix, "matrix");
        Intrinsics.checkNotNullParameter(rect, "cropRect");
        // Map the corners of the crop rectangle onto the corners of the target area.
        float[] cropPoints = new float[]{rect.left, rect.top, rect.right, rect.top, rect.right, rect.bottom, rect.left, rect.bottom};
        float[] viewPoints = {0.0f, 0.0f, f, 0.0f, f, f2, 0.0f, f2};
        st0.y(i, viewPoints);
        matrix.reset();
        matrix.setPolyToPoly(cropPoints, 0, viewPoints, 0, 4);
    }

    public final void clearGraphics() {
        synchronized (this.lock) {
            this.graphics.clear();
        }
        // Invalidation is requested after the lock is released.
        postInvalidate();
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        // Holding the lock while drawing keeps the list from being cleared during iteration.
        synchronized (this.lock) {
            Iterator it = this.graphics.iterator();
            while (it.hasNext()) {
                ((QuadOverlayDrawer) it.next()).draw(canvas);
            }
        }
    }

    /**
     * Returns the field itself, so changes a caller makes to this Matrix affect the overlay.
     */
    public final Matrix getTransformationMatrix$app_playstoreRelease() {
        return this.transformationMatrix;
    }
}

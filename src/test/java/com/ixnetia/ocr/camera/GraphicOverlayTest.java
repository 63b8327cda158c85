/*
 * Checks GraphicOverlay.setCropMatrix, which fills a matrix that maps a frame's crop rect into the
 * view for a given rotation. It also checks QuadOverlayDrawer, which draws a quad given in frame
 * pixels through the overlay's transformationMatrix. The map helper applies a matrix to points in
 * place and returns them for comparison.
 */
package com.ixnetia.ocr.camera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;

import app.camera.QuadOverlayDrawer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The camera overlay: frame coordinates mapped onto the view, and the quad drawn there. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GraphicOverlayTest {
    static float[] map(Matrix matrix, float... points) {
        matrix.mapPoints(points);
        return points;
    }

    @Test
    public void theCropRectFillsTheViewTurnedByTheFrameRotation() {
        Matrix matrix = new Matrix();
        // A 100x50 rect into a 200x100 view at rotation 0 moves (10,10) to the origin and scales
        // by 2, so (110,60) lands at (200,100).
        GraphicOverlay.setCropMatrix(matrix, new Rect(10, 10, 110, 60), 0, 200, 100);
        assertArrayEquals(new float[]{0, 0, 200, 100}, map(matrix, 10, 10, 110, 60), 0.01f);
        GraphicOverlay.setCropMatrix(matrix, new Rect(0, 0, 100, 50), 90, 50, 100);
        // A quarter turn brings the frame's top-left corner to the view's top-right.
        assertArrayEquals(new float[]{50, 0, 0, 100}, map(matrix, 0, 0, 100, 50), 0.01f);
    }

    @Test
    public void theQuadIsDrawnWhereTheMatrixPutsIt() {
        GraphicOverlay overlay = new GraphicOverlay(RuntimeEnvironment.getApplication(), null);
        // The 100x100 frame maps onto the 200x200 view at scale 2, so the quad's corners at 20 and
        // 80 land at 40 and 160 in the canvas.
        GraphicOverlay.setCropMatrix(overlay.transformationMatrix, new Rect(0, 0, 100, 100), 0, 200, 200);
        QuadOverlayDrawer drawer = new QuadOverlayDrawer(new float[]{20, 20, 80, 20, 80, 80, 20, 80}, true, overlay);
        // The animation set is cancelled before drawing so the pixels checked do not depend on
        // animation timing.
        drawer.animationSet.cancel();
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        drawer.draw(canvas);
        // (20,20) is the quad's unmapped corner and stays black only because drawing goes through
        // the matrix; (100,100), the mapped centre, and (40,100), on the mapped left edge, must be
        // painted.
        assertEquals(Color.BLACK, bitmap.getPixel(20, 20));
        assertNotEquals(Color.BLACK, bitmap.getPixel(100, 100));
        assertNotEquals(Color.BLACK, bitmap.getPixel(40, 100));
    }
}

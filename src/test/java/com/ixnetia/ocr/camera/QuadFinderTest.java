/*
 * Checks QuadFinder.detectQuadsFromBitmap on drawn photos: a light quad on a dark 640x480
 * background must come back as eight floats in PAGE's corner order, each within 6 pixels, and the
 * background alone must give an empty list.
 */
package com.ixnetia.ocr.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuadFinderTest {
    /**
     * Corners as x,y pairs clockwise from top left; the detected list is compared in this same
     * order.
     */
    static final float[] PAGE = {120, 60, 520, 100, 480, 420, 90, 380};

    /**
     * The page is a closed, filled path in near-white 235,235,225 on the 40,45,50 background; with
     * withPage false only the background is drawn, so there is nothing to find.
     */
    static Bitmap photo(boolean withPage) {
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(40, 45, 50));
        if (withPage) {
            Path path = new Path();
            path.moveTo(PAGE[0], PAGE[1]);
            for (int i = 2; i < 8; i += 2) {
                path.lineTo(PAGE[i], PAGE[i + 1]);
            }
            path.close();
            Paint paint = new Paint();
            paint.setColor(Color.rgb(235, 235, 225));
            canvas.drawPath(path, paint);
        }
        return bitmap;
    }

    @Test
    public void findsThePageCornersInAPhoto() {
        List<Float> quad = new QuadFinder().detectQuadsFromBitmap(photo(true));
        assertEquals(8, quad.size());
        for (int i = 0; i < 8; i++) {
            assertEquals("value " + i, PAGE[i], quad.get(i), 6f);
        }
    }

    @Test
    public void findsNoPageInAnEmptyPhoto() {
        assertTrue(new QuadFinder().detectQuadsFromBitmap(photo(false)).isEmpty());
    }
}

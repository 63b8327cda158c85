package geometry;

import android.graphics.PointF;

/**
 * Plane geometry of the quad overlay.
 */
public final class PointMath {
    private PointMath() {
    }

    /** The mean of the x,y pairs. */
    public static PointF centerOf(float[] points) {
        float x = 0;
        float y = 0;
        int count = points.length / 2;
        for (int i = 0; i < count; i++) {
            x += points[2 * i];
            y += points[2 * i + 1];
        }
        return new PointF(x / count, y / count);
    }

    public static float distance(PointF first, PointF second) {
        return PointF.length(second.x - first.x, second.y - first.y);
    }

    /** Scales the vector to length 1 in place; a zero vector stays zero. */
    public static void normalize(PointF vector) {
        float length = vector.length();
        if (length > 0) {
            vector.set(vector.x / length, vector.y / length);
        }
    }

    public static PointF scale(PointF vector, float factor) {
        return new PointF(vector.x * factor, vector.y * factor);
    }
}

package app.capture;

import android.graphics.Rect;

/**
 * Transformation matrix, crop rectangle and rotation of the image.
 */
public final class CropEvent extends CameraEvent {
    public final float[] matrix;
    public final Rect cropRect;
    public final int rotationDegrees;

    /**
     * All values are stored as given; matrix and cropRect are neither copied nor checked.
     */
    public CropEvent(float[] matrix, Rect cropRect, int rotationDegrees) {
        this.matrix = matrix;
        this.cropRect = cropRect;
        this.rotationDegrees = rotationDegrees;
    }
}

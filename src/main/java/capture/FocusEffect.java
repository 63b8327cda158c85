package capture;

import app.capture.ProcessingOp;

/**
 * Asks the camera to focus and meter around a point of the preview.
 */
public final class FocusEffect extends ProcessingOp {
    public final float focusX;
    public final float focusY;
    public final boolean cancelAfter;

    public FocusEffect(float focusX, float focusY, boolean cancelAfter) {
        this.focusX = focusX;
        this.focusY = focusY;
        this.cancelAfter = cancelAfter;
    }
}

/*
 * Camera event carrying a focus point as two float coordinates.
 */
package app.capture;

public final class FocusEvent extends CameraEvent {
    public final float focusX;
    public final float focusY;

    public FocusEvent(float focusX, float focusY) {
        this.focusX = focusX;
        this.focusY = focusY;
    }
}

/*
 * Camera event carrying a width and a height as ints.
 */
package app.capture;

public final class SizeEvent extends CameraEvent {
    public final int width;
    public final int height;

    public SizeEvent(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

/*
 * Camera event saying whether preview streaming is on.
 */
package app.capture;

public final class PreviewStreamingEvent extends CameraEvent {
    public final boolean enabled;

    public PreviewStreamingEvent(boolean enabled) {
        this.enabled = enabled;
    }
}

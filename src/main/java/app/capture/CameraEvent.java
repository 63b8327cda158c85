package app.capture;

/**
 * An event into the camera screen's processing loop.
 */
public abstract class CameraEvent {
}

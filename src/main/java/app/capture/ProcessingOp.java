package app.capture;

/**
 * An effect that the camera screen's processing loop hands out.
 */
public abstract class ProcessingOp {
}

/*
 * The six shared event instances carry no fields of their own, so they differ only in which
 * constant is used.
 */
package app.capture;

public final class CaptureReset extends CameraEvent {

    public static final CaptureReset IDLE = new CaptureReset();

    public static final CaptureReset STARTED = new CaptureReset();

    public static final CaptureReset CAPTURING = new CaptureReset();

    public static final CaptureReset COMPLETED = new CaptureReset();

    public static final CaptureReset FAILED = new CaptureReset();

    public static final CaptureReset CANCELLED = new CaptureReset();
}

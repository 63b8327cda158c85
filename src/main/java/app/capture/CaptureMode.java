/*
 * Lists the capture states; ModelConverter sets AUTO or MANUAL.
 */
package app.capture;

public enum CaptureMode {

    NOT_CAPTURING,

    AUTO,

    MANUAL,
}

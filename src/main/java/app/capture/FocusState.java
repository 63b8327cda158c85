/*
 * Focus progress of the camera: not focused, focusing, focused.
 */
package app.capture;

public enum FocusState {

    NOT_FOCUSED,

    FOCUSING,

    FOCUSED,
}

package modes;

/**
 * Stand-in for a library's two-valued mode enum under the shrunk name that app.camera.ModeSwitchMap maps; nothing in the app switches on it.
 */
public enum ScanMode {
    FIRST, SECOND
}

package config;

/**
 * Stand-in for a class of an outside library that the shrunk app merged into its own code, under
 * the name the app's code uses: only what that code names, enough to compile; the app's jobs do not
 * run it.
 */
public class CaptureRequestOptions {
    public CaptureRequestOptions(Object... args) {
    }

    public static Object SESSION_CONFIG;

    public static Object CAPTURE_MODE;

    public static Object TARGET;

    public static Object SECONDARY;

    public static Object BOOLEAN_OPTION;

    public static Object FLAG_OPTION;

    public <T> T retrieveOption(Object... args) {
        return null;
    }

    public <T> T retrieveOptionOrDefault(Object... args) {
        return null;
    }
}

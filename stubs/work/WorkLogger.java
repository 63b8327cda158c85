package work;

/**
 * Stand-in for a class of an outside library that the shrunk app merged into its own code, under
 * the name the app's code uses: only what that code names, enough to compile; the app's jobs do not
 * run it.
 */
public class WorkLogger {
    public WorkLogger(Object... args) {
    }

    public static <T> T get(Object... args) {
        return null;
    }

    public <T> T error(Object... args) {
        return null;
    }

    public <T> T debug(Object... args) {
        return null;
    }

    public int minimumLevel;
}

package futures;

/**
 * Stand-in for a class of an outside library that the shrunk app merged into its own code, under
 * the name the app's code uses: only what that code names, enough to compile; the app's jobs do not
 * run it.
 */
public class SettableResultFuture extends futures.SettableResult {
    public SettableResultFuture(Object... args) {
    }

    public <T> T set(Object... args) {
        return null;
    }

    public <T> T cancel(Object... args) {
        return null;
    }

    public <T> T setFuture(Object... args) {
        return null;
    }
}

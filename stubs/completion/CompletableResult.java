package completion;

/**
 * Stand-in for a class of an outside library that the shrunk app merged into its own code, under
 * the name the app's code uses: only what that code names, enough to compile; the app's jobs do not
 * run it.
 */
public class CompletableResult {
    public CompletableResult(Object... args) {
    }

    public <T> T set(Object... args) {
        return null;
    }

    public <T> T setException(Object... args) {
        return null;
    }
}

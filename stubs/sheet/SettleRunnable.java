package sheet;

/**
 * Stand-in for a class of an outside library that the shrunk app merged into its own code, under
 * the name the app's code uses: only what that code names, enough to compile; the app's jobs do not
 * run it.
 */
public class SettleRunnable {
    public SettleRunnable(Object... args) {
    }

    public Object pending;

    public Object behavior;

    public Object targetState;

    public <T> T schedule(Object... args) {
        return null;
    }
}

package impl;

/**
 * Stand-in for a class of an outside library that the shrunk app merged into its own code, under
 * the name the app's code uses: only what that code names, enough to compile; the app's jobs do not
 * run it.
 */
public class WorkRuntime {
    public WorkRuntime(Object... args) {
    }

    public work.WorkDatabaseStub database;

    public trackers.ConstraintTrackers trackers;

    public Object taskExecutor;

    public static <T> T getInstance(Object... args) {
        return null;
    }
}

package work;

/**
 * Stand-in for a class of the WorkManager library that the shrunk app merged into its own code:
 * only what that code names, enough to compile; the app's jobs do not run it.
 */
public class WorkDatabaseStub {
    public <T> T workSpecStore(Object... args) {
        return null;
    }
}

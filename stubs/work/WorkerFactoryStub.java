package work;

/**
 * Stand-in for a class of the WorkManager library that the shrunk app merged into its own code:
 * only what that code names, enough to compile; the app's jobs do not run it.
 */
public class WorkerFactoryStub {
    public <T> T createWorker(Object... args) {
        return null;
    }
}

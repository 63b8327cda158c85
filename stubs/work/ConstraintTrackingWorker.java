package work;

/**
 * Stand-in for a class of an outside library that the shrunk app merged into its own code, under
 * the name the app's code uses: only what that code names, enough to compile; the app's jobs do not
 * run it.
 */
public class ConstraintTrackingWorker {
    public ConstraintTrackingWorker(Object... args) {
    }


    public androidx.work.Data getInputData(Object... args) {
        return androidx.work.Data.EMPTY;
    }

    public work.ListenableTask x0;

    public Object t0;

    public work.WorkerFactoryStub getWorkerFactory(Object... args) {
        return null;
    }

    public <T> T getApplicationContext(Object... args) {
        return null;
    }

    public <T> T getId(Object... args) {
        return null;
    }

    public <T> T getBackgroundExecutor(Object... args) {
        return null;
    }

    public Object u0;

    public boolean v0;

    public futures.SettableResultFuture w0;
}

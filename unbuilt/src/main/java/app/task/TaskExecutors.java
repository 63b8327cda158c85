/*
 * Shared executors, created once when the class loads and reused by every caller.
 */
package app.task;

import executors.SwitchExecutor;
import support.WorkerPool;

/**
 * Holds shared static executor instances.
 */
public abstract class TaskExecutors {
    public static final SwitchExecutor mainThreadExecutor = new SwitchExecutor(3);

    public static final WorkerPool backgroundExecutor = new WorkerPool(5);
}

package app.task;

import queue.ListenerQueue;
import tasks.ResultTask;

/**
 * Completes a {@link ResultTask} with a result or an exception and then flushes its listeners.
 * Calls after the task is complete are ignored.
 */

public final class TaskCompletionSource {
    public final ResultTask task = new ResultTask(5);

    /**
     * Completes the task with the given result unless it is already complete.
     */
    public final void setResult(Object result) {
        ResultTask task = this.task;
        synchronized (task.lock) {
            // The first call wins. Later setResult or setException calls return here without
            // flushing again.
            if (task.complete) {
                return;
            }
            task.complete = true;
            // Listeners are flushed after the lock is released, so they never run while holding
            // task.lock.
            task.result = result;
        }
        ((ListenerQueue) task.listeners).flush(task);
    }

    /**
     * Completes the task with the given exception unless it is already complete.
     */
    public final void setException(Exception exception) {
        ResultTask task = this.task;
        synchronized (task.lock) {
            if (task.complete) {
                return;
            }
            task.complete = true;
            task.exception = exception;
        }
        ((ListenerQueue) task.listeners).flush(task);
    }

}

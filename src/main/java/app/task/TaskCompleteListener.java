package app.task;

import tasks.ResultTask;

/**
 * Listener notified with a task once it is complete.
 */
public interface TaskCompleteListener {
    /**
     * Called with the completed task.
     *
     * @param task
     *         the completed {@link ResultTask}
     */
    void onComplete(ResultTask task);
}

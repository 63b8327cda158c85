package app.task;

/**
 * Listener notified with the {@link Exception} of a task that did not succeed.
 */
public interface TaskFailureListener {
    /**
     * Called with the exception of a task that did not succeed.
     *
     * @param exception
     *         the exception held by the task
     */
    void onFailure(Exception exception);
}

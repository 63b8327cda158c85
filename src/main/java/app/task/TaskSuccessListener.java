package app.task;

/**
 * Listener notified with the result of a task that succeeded.
 */
public interface TaskSuccessListener {
    /**
     * Called with the result of a task that succeeded.
     *
     * @param result
     *         the result held by the task
     */
    void onSuccess(Object result);
}

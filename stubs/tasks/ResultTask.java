package tasks;

/**
 * Stand-in for the Play services task under the shrunk name that app.task.TaskCompleteListener takes; nothing in the app completes one.
 */
public abstract class ResultTask {
}

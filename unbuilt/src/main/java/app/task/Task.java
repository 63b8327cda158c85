package app.task;

import executors.SwitchExecutor;
import tasks.ResultTask;

import java.util.concurrent.Executor;

/**
 * Passes a {@link ResultTask} on to a {@link TaskCompleteListener}, {@link TaskFailureListener} or
 * {@link TaskSuccessListener}, calling the listener on its {@link Executor}.
 */

public final class Task implements TaskDispatcher {
    /**
     * Lock guarding access to the listener.
     */
    public final Object lock;

    /**
     * {@link Executor} the listener is called on.
     */
    public final Executor executor;

    /**
     * Listener notified by this task.
     */
    public final Object listener;
    /**
     * kind is fixed by the constructor: 0 completion, 1 failure, 2 success. It picks the dispatch
     * path.
     */
    public final int kind;


    /**
     * Creates a task that notifies a {@link TaskCompleteListener} once a {@link ResultTask} is complete.
     *
     * @param obj
     *         executor the listener is called on
     * @param listener
     *         listener notified when the {@link ResultTask} is complete
     */
    public Task(SwitchExecutor obj, TaskCompleteListener listener) {
      this.kind = 0;
      this.lock = new Object();
      this.executor = obj;
      this.listener = listener;
    }

    public Task(Executor obj, TaskFailureListener listener) {
      this.kind = 1;
      this.lock = new Object();
      this.executor = obj;
      this.listener = listener;
    }

    public Task(Executor obj, TaskSuccessListener listener) {
      this.kind = 2;
      this.lock = new Object();
      this.executor = obj;
      this.listener = listener;
    }

    public final void dispatch(ResultTask new_tasks) {

      // The default branch serves kind 2, so the success listener sees only successful tasks.
      switch(this.kind) {
    case 0:
        notifyCompletion(new_tasks);
            break;
    case 1:
          notifyFailure(new_tasks);
            break;

    default:

      if (new_tasks.isSuccessful()) {

          final Object lock = this.lock;
          // The runnable checks the listener again under the lock when it runs on the executor.
          synchronized (lock) {
              if (this.listener == null) {
                  return;
              }
          }
          // The listener is called on executor, never on the thread that called dispatch.
          executor.execute(new TaskRunnable(this, 2, new_tasks));
      }
       }

    }

    /**
     * The completion listener is notified whether the task succeeded or not.
     */
    private void notifyCompletion(ResultTask new_tasks) {
      synchronized (this.lock) {
          if (this.listener == null) {
              return;
          }
      }

      this.executor.execute(new TaskRunnable( this,0,new_tasks));
  }

  private void notifyFailure(ResultTask new_tasks) {

    // The failure listener is notified only for tasks that did not succeed.
    if (new_tasks.isSuccessful()) {
        return;
    }

    synchronized (this.lock) {
          if (this.listener == null) {
              return;
          }
      }

    this.executor.execute(new TaskRunnable( this,1,new_tasks));

}
}

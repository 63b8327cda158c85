/*
 * Runs one of several jobs chosen by type, reading target and payload in the way that job needs.
 * Types 0 to 2 deliver a ResultTask to the listener of the Task that scheduled them, 3 applies an
 * update to a state holder, and 4 loops an animation through a handler. Types 9 to 11 pass posts,
 * events or signals to their handlers, 5 to 8 always end in an exception, and any other type
 * drains a LimitedDispatcher's queue in batches.
 */
package app.task;

import app.camera.util.CaptureUtils;
import app.camera.util.TaggedHolder;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;

import bus.PendingPost;
import bus.PostDispatcher;

import com.google.android.gms.internal.ads.st0;

import coroutine.EmptyContext;
import dispatch.LimitedDispatcher;
import events.Event;
import events.EventSink;
import signals.Signal;
import state.StateHolder;
import tasks.ResultTask;
import update.Update;

/**
 * {@link Runnable} whose work is selected by {@link #type}; cases 0 to 2 notify the listener of a {@link Task}.
 */
public final class TaskRunnable implements Runnable {
    public int type;
    public final Object target;
    /**
     * Not final, because the batching loop replaces it with each next task.
     */
    public Object payload;


    /**
     * The argument order differs from the (payload, target, type) constructor below; mixing the
     * two up swaps target and payload.
     */
    public TaskRunnable(Object target, int type, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    public TaskRunnable(AnimationDrawable drawable, Handler handler) {
        // Builds a type 4 runnable with the drawable as payload and the handler as target.
        this(drawable, handler, 4);
    }

    public TaskRunnable(Object payload, Object target, int type) {
        this.type = type;
        this.payload = payload;
        this.target = target;
    }

    public TaskRunnable(PostDispatcher postDispatcher) {
        this.type = 9;
        this.target = postDispatcher;
        // Each runnable built this way gets a fresh TaggedHolder to dequeue pending posts from.
        this.payload = new TaggedHolder(26);
    }

    @Override
    public final void run() {

        switch (this.type) {

        case 0:
                notifyCompletion();
                break;
        case 1:
            notifyFailure();
                break;
        case 2:
                notifySuccess();
                break;

        case 3:
                StateHolder.applyUpdate((StateHolder) this.target, (Update) this.payload);
                break;
        case 4:
                {
                    AnimationDrawable drawable = (AnimationDrawable) this.payload;
                    // Hiding the drawable stops it, and start() only restarts from the first frame
                    // when the animation is not running, so this order replays it each time.
                    drawable.setVisible(false, true);
                    drawable.start();
                    // Restarts the animation after a random delay of 15 to 30 seconds.
                    ((Handler) this.target).postDelayed(this, (int) ((Math.random() * 15.0d + 15.0d) * 1000.0d));
                }
                break;
        case 5:
                CaptureUtils.requireNull(this.payload);
                throw null;

        case 6:
         {
            String message = "Unknown handler message received: " + ((Message) this.payload).what;
            // Types 6 and 8 always end in an AssertionError that names the message's what value.
            throw new AssertionError(message);
        }

        case 7:
                {
                    Exception exception = (Exception) this.payload;
                    throw new RuntimeException(exception);
                }

        case 8:
        {
            String message = "Unhandled stats message." +  ((Message) this.payload).what;
            throw new AssertionError(message);
        }

        case 9:
        {
            // Each run delivers at most one post and fails with IllegalStateException when the
            // holder is empty.
            PendingPost pendingPost = ((TaggedHolder) this.payload).dequeue();
            if (pendingPost != null) {
                ((PostDispatcher) this.target).deliver(pendingPost);
                break;
            } else {
                throw new IllegalStateException("No pending post available");
            }
        }

        case 10:
            ((EventSink) this.target).handle((Event) this.payload);
            break;

        case 11:

            ((EventSink) this.payload).handle((Signal) this.target);
            break;

        default:

            LimitedDispatcher limited;
            int count = 0;

            // Runs queued tasks one after another; after 16 of them the rest is handed
            // back to the dispatcher when it asks for a dispatch.
            do {
                try {
                    ((Runnable) this.payload).run();
                } catch (Throwable th) {
                    // A throwing task is caught and passed to st0.n, so the loop goes on with the
                    // next task.
                    st0.n(EmptyContext.INSTANCE, th);
                }
                limited = (LimitedDispatcher) this.target;
                Runnable next = limited.nextTask();
                if (next == null) {
                    return;
                }
                this.payload = next;
            } while (++count < 16 || !limited.dispatcher.isDispatchNeeded());
            limited.dispatcher.dispatch(limited, this);
        }

        return;

    }

    /**
     * Notifies the completion listener of the task.
     */
    private void notifyCompletion() {
        final Task task = (Task) target;

        // The listener is called while holding the task's lock, the same lock dispatch checks; a
        // null listener means nothing is delivered.
        synchronized (task.lock) {
            if (task.listener == null) {
                return;
            }

            ((TaskCompleteListener) task.listener).onComplete((ResultTask) payload);
        }
    }

    /**
     * Notifies the failure listener of the task.
     */
    private void notifyFailure() {
        final Task task = (Task) target;

        // Delivers the exception held by the ResultTask, under the task's lock.
        synchronized (task.lock) {
            if (task.listener == null) {
                return;
            }

            ((TaskFailureListener) task.listener).onFailure(((ResultTask) payload).getException());
        }
    }

    /**
     * Notifies the success listener of the task.
     */
    private void notifySuccess() {
        final Task task = (Task) target;

        // Delivers the result held by the ResultTask, under the task's lock.
        synchronized (task.lock) {
            if (task.listener == null) {
                return;
            }

            ((TaskSuccessListener) task.listener).onSuccess(((ResultTask) payload).getResult());
        }
    }

}

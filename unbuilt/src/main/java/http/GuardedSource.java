package http;

import calls.Call;

/**
 * Stream wrapper that marks its call as done once on close, then releases.
 */
public final class GuardedSource extends streams.ForwardingSource {
    public final Call call;
    public final cleanup.Releaser releaser;

    /**
     * @param call     The call marked as done on close.
     * @param delegate The original stream
     * @param releaser Released after the stream is closed.
     */
    public GuardedSource(Call call, streams.Stream delegate, cleanup.Releaser releaser) {
        super(delegate);
        this.call = call;
        this.releaser = releaser;
    }

    @Override
    public final void close() {
        final Call c = call;
        // done is checked and set under the call's lock, so only the first close closes the stream
        // and runs the releaser. Later calls return at once.
        synchronized ((Monitor) c.lock) {
            if (c.done) {
                return;
            }
            c.done = true;
            ((Monitor) c.lock).getClass();
        }
        // The stream is closed before the releaser runs, both outside the lock.
        super.close();
        releaser.release();
    }

}

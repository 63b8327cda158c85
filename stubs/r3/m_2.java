package r3;

/**
 * Stand-in for an obfuscated class of the concurrent-futures library, as the shrunk app names it: only what the app's code
 * names, enough to compile.
 */
public class m_2 {
    public final Future X = new Future();

    /** A settable future: k completes it with a failure. */
    public static final class Future {
        private final androidx.concurrent.futures.ResolvableFuture<Object> delegate = androidx.concurrent.futures.ResolvableFuture.create();

        public boolean isDone() {
            return delegate.isDone();
        }

        public boolean cancel(boolean interrupt) {
            return delegate.cancel(interrupt);
        }

        public boolean k(Throwable failure) {
            return delegate.setException(failure);
        }
    }
}

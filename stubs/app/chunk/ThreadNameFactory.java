package app.chunk;

/**
 * Stand-in for an obfuscated class of the Firebase and Crashlytics SDKs that the shrunk app merged into its own classes:
 * only what the app's code names, enough to compile; nothing in the app runs it.
 */
public class ThreadNameFactory implements java.util.concurrent.ThreadFactory {
    public static final ThreadNameFactory INSTANCE = new ThreadNameFactory();

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable);
    }
}

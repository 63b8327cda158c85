package common;

/**
 * Stand-in for an obfuscated class of the Kotlin runtime that the shrunk app merged into its own classes:
 * only what the app's code names, enough to compile; nothing in the app runs it.
 */
public class CompatUtilsKt {
    public static void cancel(kotlinx.coroutines.CoroutineScope scope) {
        kotlinx.coroutines.CoroutineScopeKt.cancel(scope, null);
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}

package compat;

import kotlin.ResultKt;

/**
 * Stand-in for the Kotlin runtime's Result helper under the shrunk app's invented name.
 */
public final class CompatUtilsKt {
    private CompatUtilsKt() {
    }

    /** Rethrows the failure that a coroutine was resumed with. */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}

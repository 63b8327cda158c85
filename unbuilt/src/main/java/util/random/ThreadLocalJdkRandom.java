/*
 * Supplies the java.util.Random held in a RandomThreadLocal, checking that the stored value is not
 * null before casting it.
 */
package util.random;

import common.RandomThreadLocal;

import kotlin.jvm.internal.Intrinsics;

import java.util.Random;

public final class ThreadLocalJdkRandom extends JdkRandomBase {
    public final RandomThreadLocal storage;

    public ThreadLocalJdkRandom() {
        this.storage = new RandomThreadLocal(13);
    }

    @Override
    public final Random getRandom() {
        Object obj = this.storage.get();
        Intrinsics.checkNotNullExpressionValue(obj, "implStorage.get()");
        return (Random)obj;
    }
}

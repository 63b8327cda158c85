/*
 * Adapts the java.util.Random returned by getRandom to the three random primitives.
 */
package util.random;

import java.util.Random;

public abstract class JdkRandomBase extends AbstractRandom {

    public abstract Random getRandom();

    @Override public final int nextBits(int bitCount) {
        // Keeps the top bitCount bits of a random int. The mask (-bitCount >> 31) is zero for a
        // bitCount of 0, where a shift by 32 would otherwise keep every bit.
        return (-bitCount >> 31) & (getRandom().nextInt() >>> (32 - bitCount));
    }

    @Override public final int nextInt2() {
        return getRandom().nextInt();
    }

    @Override public final long nextLong3() {
        return getRandom().nextLong();
    }
}

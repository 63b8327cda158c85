/*
 * Forwards all four operations, including bounded nextLong2, to the shared Implementation, so
 * every user of Default draws from the same source.
 */
package util.random;

import java.io.Serializable;

public final class DefaultRandom extends AbstractRandom implements Serializable {

    @Override public final int nextBits(int bitCount) {
        return Implementation.nextBits(bitCount);
    }

    @Override public final int nextInt2() {
        return Implementation.nextInt2();
    }

    @Override public final long nextLong3() {
        return Implementation.nextLong3();
    }

    @Override public final long nextLong2(long from, long until) {
        return Implementation.nextLong2(from, until);
    }

}

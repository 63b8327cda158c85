/*
 * Base for random sources that builds a bounded long out of three primitives: a given number of
 * random bits, a random int and a random long. The shared Implementation is a SecureRandomSource
 * when the SDK level is unknown or at least 34, and a ThreadLocalJdkRandom otherwise.
 */
package util.random;

import kotlin.jvm.internal.Intrinsics;

import platform.SdkVersion;
import platformrandom.SecureRandomSource;

public abstract class AbstractRandom {

    public static final DefaultRandom Default = new DefaultRandom();

    public abstract int nextBits(int bitCount);

    public abstract int nextInt2();
    public abstract long nextLong3();

    public static final JdkRandomBase Implementation;

    static {
        Integer sdkVersion = SdkVersion.sdkInt;
        Implementation = (sdkVersion == null || sdkVersion.intValue() >= 34) ? new SecureRandomSource(): new ThreadLocalJdkRandom();
    }

    public long nextLong2(long from, long until) {
        // An empty or reversed range such as [5, 5) is rejected.
        if (until <= from) {
            Long fromBoxed = from;
            Long untilBoxed = until;
            Intrinsics.checkNotNullParameter(fromBoxed, "from");
            Intrinsics.checkNotNullParameter(untilBoxed, "until");
            String str = "Random range is empty: [" + fromBoxed + ", " + untilBoxed + ").";
            throw new IllegalArgumentException(str.toString());
        }
        long differenceLong = until - from;
        if (differenceLong > 0) {
            long random;
            long differenceMinusOne = differenceLong - 1;
            // Example with a range of 8: 8 & 7 is 0, the low word is 8, and 31 minus 28 leading
            // zeros gives 3 bits, so the result falls in 0 to 7.
            if ((differenceLong & differenceMinusOne) == 0) {
                // power of two: take the needed number of random bits directly
                int low = (int) differenceLong;
                int high = (int) (differenceLong >>> 32);
                if (low != 0) {
                    random = nextBits(31 - Integer.numberOfLeadingZeros(low)) & 0xFFFFFFFFL;
                } else if (high == 1) {
                    random = nextInt2() & 0xFFFFFFFFL;
                } else {
                    // The high bits come from nextBits and the low 32 bits from one int read as
                    // unsigned.
                    random = ((((long) nextBits(31 - Integer.numberOfLeadingZeros(high)) << 32) + (nextInt2() & 0xFFFFFFFFL)));
                }
            } else {
                long bits;
                do {
                    // Shifting right by one makes the draw non-negative.
                    bits = nextLong3() >>> 1;
                    long remainder = bits % differenceLong;
                    random = remainder;
                } while (bits - random + differenceMinusOne < 0);
            }
            return from + random;
        }
        // the range overflowed a long: draw until the value falls inside it
        long nextLong3;
        do {
            nextLong3 = nextLong3();
        } while (from > nextLong3 || nextLong3 >= until);
        return nextLong3;
    }
}

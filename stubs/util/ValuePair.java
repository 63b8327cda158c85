package util;

/**
 * Stand-in for Kotlin's Pair under the name the app's code uses: two values together.
 */
public final class ValuePair {
    public final Object first;
    public final Object second;

    public ValuePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}

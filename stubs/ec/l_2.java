package ec;

import java.util.Collection;

/**
 * Stand-in for the Kotlin runtime's collectionSizeOrDefault(10) under the shrunk app's obfuscated
 * name.
 */
public final class l_2 {
    private l_2() {
    }

    public static int Z(Iterable iterable) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }
}

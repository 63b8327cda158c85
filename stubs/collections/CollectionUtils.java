package collections;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Stand-in for the Kotlin library's collection helper, as the shrunk app names it: an ArrayList
 * sized for the values (Kotlin's collectionSizeOrDefault followed by a new list), empty.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static int toArrayList(Collection<?> values) {
        return values.size();
    }
}

package ec;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Kotlin runtime's empty list under the shrunk app's obfuscated name.
 */
public final class q_2 {
    public static final List X = Collections.emptyList();

    private q_2() {
    }
}

package n9;

import java.util.Set;

/**
 * Stand-in for an obfuscated class of the Firebase SDK that the shrunk app merged into its own classes
 * (a publisher that lets through only the allowed events): only what the app's code names, enough
 * to compile; nothing in the app runs it.
 */
public class s_2 {
    public final Set allowedEvents;
    public final ha.a_2 publisher;

    public s_2(Set allowedEvents, ha.a_2 publisher) {
        this.allowedEvents = allowedEvents;
        this.publisher = publisher;
    }
}

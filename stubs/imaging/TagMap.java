package imaging;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for a class of an outside library that the shrunk app merged into its own code, under
 * the name the app's code uses: only what that code names, enough to compile; the app's jobs do not
 * run it.
 */
public class TagMap {
    public static final TagMap EMPTY = new TagMap(new HashMap());
    public final Map tags;

    public TagMap(Map tags) {
        this.tags = tags;
    }
}

package config;

/**
 * Stand-in for a class of an outside library that the shrunk app merged into its own code, under
 * the name the app's code uses: only what that code names, enough to compile; the app's jobs do not
 * run it.
 */
public class MutableOptionsBundle {
    public MutableOptionsBundle(Object... args) {
    }

    public static <T> T copyOf(Object... args) {
        return null;
    }

    public static <T> T create(Object... args) {
        return null;
    }

    public <T> T insertOption(Object... args) {
        return null;
    }
}

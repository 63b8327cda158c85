package config;

/**
 * Stand-in for a library's int option under the shrunk name that app.async.Defaults names; nothing in the app reads it.
 */
public final class IntOption {
    public final int value;

    public IntOption(int value) {
        this.value = value;
    }
}

package config;

/**
 * Stand-in for a class of an outside library that the shrunk app merged into its own code, under
 * the name the app's code uses: only what that code names, enough to compile; the app's jobs do not
 * run it.
 */
public class Config {
    public Config(Object... args) {
    }

    public <T> T listOptions(Object... args) {
        return null;
    }

    public <T> T retrieveOptionOrDefault(Object... args) {
        return null;
    }

    public <T> T getOptionPriority(Object... args) {
        return null;
    }

    public <T> T retrieveOption(Object... args) {
        return null;
    }

    public <T> T hasOption(Object... args) {
        return null;
    }

    public <T> T registerCallback(Object... args) {
        return null;
    }

    public <T> T getOptionPriorities(Object... args) {
        return null;
    }

    public <T> T retrieveOptionWithPriority(Object... args) {
        return null;
    }
}

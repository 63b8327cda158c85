package measurement;

/**
 * Stand-in for a class of an outside library that the shrunk app merged into its own code, under
 * the name the app's code uses: only what that code names, enough to compile; the app's jobs do not
 * run it.
 */
public class LogChannel {
    public void message(String message) {
    }

    public void messageWith(String message, Object arg) {
    }

    public void messageWithPair(String message, Object first, Object second) {
    }

    public void messageWithTriple(String message, Object first, Object second, Object third) {
    }
}

package z1;

/**
 * Stand-in for an obfuscated class of the Kotlin library (a failure result), as the shrunk app names it: only what the app's code
 * names, enough to compile.
 */
public class j_2 {
    public final Throwable exception;

    public j_2(Throwable exception) {
        this.exception = exception;
    }
}

package wc;

/**
 * Stand-in for an obfuscated helper class of the shrunk app: only the application context, as d().
 */
public final class a0_2 {
    private a0_2() {
    }

    /** The application context. */
    public static Object d(android.content.Context context) {
        return context.getApplicationContext();
    }
}

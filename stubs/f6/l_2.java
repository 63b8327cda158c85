package f6;

/**
 * Stand-in for an obfuscated class of the ads SDK that the shrunk app merged into its own classes:
 * only what the app's code names, enough to compile; nothing in the app runs it.
 */
public class l_2 {
    public static final l_2 A = new l_2();
    public final com.google.android.gms.internal.ads.um d = new com.google.android.gms.internal.ads.um();
    public final Clock g = new Clock();

    public static final class Clock {
        public long c() {
            return System.currentTimeMillis();
        }
    }
}

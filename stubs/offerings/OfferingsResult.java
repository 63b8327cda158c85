package offerings;

import android.util.Log;

/**
 * Stand-in for the logging library's debug call, as the shrunk app names it.
 */
public final class OfferingsResult {
    private OfferingsResult() {
    }

    public static void log(String message) {
        Log.d("PermissionsFragment", message);
    }
}

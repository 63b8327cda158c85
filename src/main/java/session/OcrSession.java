package session;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The app's session data that the screens share: its analytics events go to the event logger.
 */
public final class OcrSession {
    public final FirebaseAnalytics eventLogger;

    public OcrSession(Context context) {
        this.eventLogger = FirebaseAnalytics.getInstance(context);
    }
}

package app.main;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The app's analytics: events go to the analytics tracker.
 */
public final class AppAnalytics {
    public final FirebaseAnalytics tracker;

    public AppAnalytics(Context context) {
        this.tracker = FirebaseAnalytics.getInstance(context);
    }
}

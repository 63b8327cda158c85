package analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The user's data-tracking choice: analytics collect only while "tracking_key" (tracking off) is
 * not set, and follow each change of it.
 */
public final class Tracker {
    public static final String TAG = "Tracker";
    public final Context context;
    private final SharedPreferences.OnSharedPreferenceChangeListener listener = (preferences, key) -> apply(preferences);

    public Tracker(Context context) {
        this.context = context;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        apply(preferences);
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    private void apply(SharedPreferences preferences) {
        FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(!preferences.getBoolean("tracking_key", false));
    }
}

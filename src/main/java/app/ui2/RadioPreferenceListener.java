/*
 * Saves the id of the checked radio button under the listener's key in shared preferences, then
 * re-applies those preferences to the text view.
 */
package app.ui2;

import android.content.SharedPreferences;
import android.widget.RadioGroup;
import android.widget.TextView;

import compat.CompatUtilsKt;

public final class RadioPreferenceListener implements RadioGroup.OnCheckedChangeListener {
    public final TextView textView;
    public final String key;
    public final SharedPreferences prefs;

    public RadioPreferenceListener(String key, SharedPreferences prefs, TextView textView) {
        this.key = key;
        this.prefs = prefs;
        this.textView = textView;
    }

    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        SharedPreferences prefs = this.prefs;
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt(this.key, i);
        // apply writes to disk asynchronously, but the in-memory preferences already hold the new
        // id, so the applyPreference call below sees it.
        edit.apply();
        CompatUtilsKt.applyPreference(this.textView, prefs);
    }
}

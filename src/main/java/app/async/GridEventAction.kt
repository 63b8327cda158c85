package app.async

import androidx.preference.Preference
import app.purchases.AddPageEvent
import com.ixnetia.ocr.settings.SettingsFragment

/** The settings' remove-ads preference (kind 12): it opens the offer. */
class GridEventAction(val fragment: SettingsFragment, val payload: Any?, val event: AddPageEvent, val kind: Int) :
    Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean = true
}

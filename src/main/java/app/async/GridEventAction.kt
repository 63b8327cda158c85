/*
 * Handles a settings preference click by navigating to the in-app payment destination. The offer's
 * package identifier and formatted price go along as arguments.
 */
package app.async

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import app.purchases.AddPageEvent
import com.ixnetia.ocr.R
import com.ixnetia.ocr.settings.SettingsFragment

/** The settings' remove-ads preference (kind 12): it opens the in-app payment with the offer. */
class GridEventAction(val fragment: SettingsFragment, val payload: Any?, val event: AddPageEvent, val kind: Int) :
    Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        val args = Bundle().apply {
            putString("product_package", event.pkg.identifier)
            putString("product_price", event.pkg.product.price.formatted)
        }
        NavHostFragment.findNavController(fragment).navigate(R.id.action_in_app_payment, args, null)
        // Returning true reports the click as handled.
        return true
    }
}

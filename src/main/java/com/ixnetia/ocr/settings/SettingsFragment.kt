/*
 * Inflates the settings from XML and wires three of them. remove_ads is passed to
 * MultiActionLambda with each event from the activity's GridViewModel. restore_purchases runs
 * restorePurchases. about opens AboutActivity. Each message event goes to CallbackAdapter 17.
 */
package com.ixnetia.ocr.settings

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.datastore.MultiActionLambda
import app.handlers.CallbackAdapter
import app.purchases.GridViewModel
import app.purchases.restorePurchases
import com.ixnetia.ocr.R
import kotlinx.coroutines.launch

/** The settings: remove ads (or the thank-you once bought), restore purchases, about. */
class SettingsFragment : PreferenceFragmentCompat() {
    val viewModel: GridViewModel by activityViewModels()

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)
        // The !! throws if R.xml.preferences has no preference with this key; the same holds for
        // the other two lookups.
        val removeAds = findPreference<Preference>("remove_ads")!!
        viewModel.events.observe(this, Observer { MultiActionLambda(removeAds, this, null, 7).invoke(it) })
        viewModel.messageEvent.observe(this, Observer { CallbackAdapter(17, this).invoke(it) })
        findPreference<Preference>("restore_purchases")!!.setOnPreferenceClickListener {
            // lifecycleScope cancels the restore if the fragment is destroyed before it ends.
            lifecycleScope.launch { restorePurchases(viewModel) }
            // Returning true marks the click as handled, so the preference does no default action.
            true
        }
        findPreference<Preference>("about")!!.setOnPreferenceClickListener {
            startActivity(Intent(requireContext(), AboutActivity::class.java))
            true
        }
    }
}

/*
 * Runs on an IO coroutine started from handle() and feeds its decision back to the reducer as a
 * LoadAds event.
 */
package app.main

import android.app.Application

import app.billing.isSubscribed
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.ixnetia.ocr.TextFairyApplication
import com.revenuecat.purchases.Purchases

/** Requests ads only when an ad is enabled, the user is not subscribed and consent allows it. */
internal suspend fun MainActivityViewModel.checkPurchases() {
    val store = getApplication<TextFairyApplication>().subscriptionStore()
    val subscribed = Purchases.sharedInstance.isSubscribed(store)
    val flags = EntitlementSource.fetchAdFlags()
    val couldShowBanner = flags.hasAnyBanner()
    val consentInformation = UserMessagingPlatform.getConsentInformation(getApplication<Application>())
    val consentObtained = consentInformation.consentStatus == ConsentInformation.ConsentStatus.NOT_REQUIRED ||
            consentInformation.consentStatus == ConsentInformation.ConsentStatus.OBTAINED

    // All three values are computed before this check, so every lookup runs even when an earlier
    // one already rules ads out.
    if (listOf(couldShowBanner, !subscribed, consentObtained).all { it }) {
        // this.store is the view model's event store, not the local subscription store above.
        this.store.dispatch(MainEvent.LoadAds)
    }
}

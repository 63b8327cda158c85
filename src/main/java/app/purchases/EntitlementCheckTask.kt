/*
 * Decides which grid event to post after checking purchase entitlement and ad banner flags. An
 * entitled user gets RemovePageEvent. Otherwise, if any banner flag is on, a package picked from
 * the fetched offerings is wrapped in AddPageEvent. Nothing is posted when neither case yields an
 * event.
 */
package app.purchases

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.main.EntitlementSource
import app.billing.PurchasesFetcher
import app.store.OfferingsResult
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.Purchases
import ec.o_2

suspend fun checkEntitlement(offeringsResult: OfferingsResult, liveData: MutableLiveData<GridEvent?>) {
    val adsEnabled = EntitlementSource.fetchAdFlags().hasAnyBanner()
    val sharedInstance = Purchases.sharedInstance
    val isEntitled = PurchasesFetcher.isEntitled(sharedInstance, offeringsResult)
    Log.d("Settings", "Ads enabled = " + adsEnabled + ", isEntitled = " + isEntitled)
    // Entitlement is tested first, so an entitled user never gets an add-page event even with
    // banners enabled.
    val `package` = if (isEntitled) {
        RemovePageEvent
    } else if (adsEnabled) {
        val first = o_2.i0(PurchasesFetcher.fetchPackages(Purchases.sharedInstance, offeringsResult))
        if (first != null) {
            AddPageEvent(first as Package)
        } else {
            null
        }
    } else {
        null
    }
    if (`package` != null) {
        // postValue hands the event to the main thread, so this works from a background coroutine.
        liveData.postValue(`package`)
    }
}

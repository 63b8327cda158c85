package app.billing

import app.store.OfferingsResult
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.awaitCustomerInfo
import com.revenuecat.purchases.awaitOfferings
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Reads the app's offering and the user's entitlement from the purchases SDK. */
object PurchasesFetcher {
    suspend fun fetchPackages(purchases: Purchases, offerings: OfferingsResult): List<Package> =
        purchases.awaitOfferings().current?.takeIf { it.identifier == offerings.offeringId }?.availablePackages.orEmpty()

    suspend fun isEntitled(purchases: Purchases, offerings: OfferingsResult): Boolean =
        purchases.awaitCustomerInfo().entitlements.active.containsKey(offerings.entitlementId)
}

suspend fun Purchases.isSubscribed(store: OfferingsResult) = PurchasesFetcher.isEntitled(this, store)

/** Kind 0: the purchase failed or was cancelled (false); kind 1: it went through (true). */
class PurchaseResultCallback(val kind: Int, val continuation: Continuation<Boolean>) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) = continuation.resume(kind == 1)
}

/** Kind 1: restoring failed (false); kind 2: it went through, true if remove-ads was bought. */
class RestoreResultCallback(val kind: Int, val continuation: Continuation<Boolean>) : (Any?) -> Unit {
    override fun invoke(p1: Any?) = continuation.resume(
        kind == 2 && (p1 as com.revenuecat.purchases.CustomerInfo).entitlements.active.isNotEmpty()
    )
}

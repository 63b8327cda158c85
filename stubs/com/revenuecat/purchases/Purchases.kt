package com.revenuecat.purchases

import android.app.Activity

/**
 * Stand-in for the purchases SDK (its Purchases client, offerings, customer info and the Kotlin
 * helpers the app calls). There is no store here: it offers the one remove-ads package, answers
 * unpaid, and a purchase cannot be completed. Only a test's own call to [entitlements] makes the
 * user entitled, as a bought or restored purchase would.
 */
class Purchases private constructor() {
    /** The active entitlements: none (unpaid) unless a test adds one. */
    val entitlements = mutableSetOf<String>()

    /** What the store offers: the remove-ads package. */
    val offerings = Offerings(Offering("default", listOf(Package("remove_ads", StoreProduct(Price("2,99 €"))))))

    companion object {
        @JvmStatic
        val sharedInstance = Purchases()
    }
}

class Offerings(val current: Offering?)

class Offering(val identifier: String, val availablePackages: List<Package>)

class EntitlementInfos(val active: Map<String, Any>)

class CustomerInfo(val entitlements: EntitlementInfos)

class PurchasesError(val message: String)

class StoreTransaction

class PurchaseParams private constructor(val activity: Activity, val pkg: Package) {
    class Builder(private val activity: Activity, private val pkg: Package) {
        fun build() = PurchaseParams(activity, pkg)
    }
}

suspend fun Purchases.awaitOfferings(): Offerings = offerings

suspend fun Purchases.awaitCustomerInfo(): CustomerInfo = CustomerInfo(EntitlementInfos(entitlements.associateWith { it }))

/** No store can charge here: every purchase ends on the error callback. */
fun Purchases.purchaseWith(
    params: PurchaseParams,
    onError: (PurchasesError, Boolean) -> Unit,
    onSuccess: (StoreTransaction?, CustomerInfo) -> Unit,
) {
    onError(PurchasesError("The store is not available"), false)
}

/** Restoring hands back the customer info with the entitlements the user has. */
fun Purchases.restorePurchasesWith(onError: (PurchasesError) -> Unit, onSuccess: (CustomerInfo) -> Unit) {
    onSuccess(CustomerInfo(EntitlementInfos(entitlements.associateWith { it })))
}

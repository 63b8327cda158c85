/*
 * Buys the offering package whose identifier equals productId and, on success, tells the grid to
 * remove its page. The callback-style purchase call is bridged into this coroutine with
 * suspendCoroutine. Two PurchaseResultCallback instances, built with kinds 0 and 1, share the one
 * continuation that yields the Boolean result.
 */
package app.purchases

import android.app.Activity
import app.billing.PurchaseResultCallback
import app.billing.PurchasesFetcher
import com.ixnetia.ocr.TextFairyApplication
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.purchaseWith
import kotlin.coroutines.suspendCoroutine

suspend fun purchasePackage(viewModel: GridViewModel, activity: Activity, productId: String) {
    val application = viewModel.getApplication<TextFairyApplication>()
    val offerings = application.offeringsResult()
    val sharedInstance = Purchases.sharedInstance
    val p = PurchasesFetcher.fetchPackages(sharedInstance, offerings).firstOrNull { `package` -> `package`.identifier == productId }
    // An unknown productId buys nothing.
    if (p != null) {
        val purchases = Purchases.sharedInstance
        val purchaseParams = PurchaseParams.Builder(activity, p).build()
        // The coroutine stays suspended until one of the two callbacks resumes the continuation.
        val purchased = suspendCoroutine<Boolean> { continuation ->
            purchases.purchaseWith(purchaseParams, PurchaseResultCallback(0, continuation), PurchaseResultCallback(1, continuation))
        }
        if (purchased) {
            // Only a true result posts an event; a false result leaves the grid unchanged and
            // posts nothing.
            viewModel.events.postValue(RemovePageEvent)
        }
    }
}

/*
 * Restores earlier purchases through the shared Purchases instance, suspending until one of two
 * RestoreResultCallback instances resumes with a Boolean. Success posts RemovePageEvent. Otherwise
 * the no-purchases-found string, wrapped in an Event, goes to messageEvent.
 */
package app.purchases

import app.billing.RestoreResultCallback
import com.ixnetia.ocr.R
import com.ixnetia.ocr.TextFairyApplication
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.restorePurchasesWith
import kotlin.coroutines.suspendCoroutine
import app.util.Event

suspend fun restorePurchases(viewModel: GridViewModel) {
    val sharedInstance = Purchases.sharedInstance
    val restored = suspendCoroutine<Boolean> { continuation ->
        sharedInstance.restorePurchasesWith(RestoreResultCallback(1, continuation), RestoreResultCallback(2, continuation))
    }
    if (restored) {
        viewModel.events.postValue(RemovePageEvent)
    } else {
        viewModel.messageEvent.postValue(Event(viewModel.getApplication<TextFairyApplication>().getString(R.string.no_purchases_found)))
    }
}

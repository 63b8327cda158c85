/*
 * Runs each effect the reducer emits. Purchase, entitlement, ad-flag and banner work runs on IO
 * coroutines in viewModelScope, so it stops when the view model is cleared. Ad SDK setup and
 * interstitial loading run on the calling thread and report back through listener objects built
 * from this view model.
 */
package app.main

import android.util.Log
import androidx.lifecycle.viewModelScope

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.ixnetia.ocr.R
import com.ixnetia.ocr.TextFairyApplication

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun MainActivityViewModel.handle(action: MainAction) {
    when (action) {
        MainEffect.CheckPurchases -> viewModelScope
                .launch(Dispatchers.IO) { checkPurchases() }

        MainEffect.LoadEntitlements -> viewModelScope
                .launch(Dispatchers.IO) { loadEntitlements(this@handle) }

        MainEffect.InitializeMobileAds -> {
            // The G content rating is set before initialize so that every later ad request carries
            // it.
            val requestConfig = RequestConfiguration.Builder()
                .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G)
                .build()
            MobileAds.setRequestConfiguration(requestConfig)

            // StaticTable receives the initialization-complete callback from the ads SDK.
            MobileAds.initialize(
                    context,
                    StaticTable(this))
        }

        MainEffect.LoadInterstitialAd -> {
            val adRequest = AdRequest.Builder().build()
            val myApplication = getApplication<TextFairyApplication>()
            val id = myApplication.getString(R.string.ad_unit_id_ocr_interstitial)
            // NativeAdForwarder is the load callback, so the loaded or failed interstitial is
            // reported through it rather than returned here.
            val adLoadCallback = NativeAdForwarder(this)

            InterstitialAd.load(myApplication, id, adRequest, adLoadCallback)
        }

        is ShowInterstitial -> navigation.value = action.ad

        is LoadEffect -> viewModelScope
                .launch(Dispatchers.IO) { emitAdFlags() }

        MainEffect.LoadBannerAds -> {
            // Each banner reloads unless its state exists and has shouldReload set to false. A
            // missing state counts as needing a load. The three checks are independent, so up to
            // three loads can start at once.
            if (cameraAdState.value?.shouldReload != false || cameraAdState.value == null) {
                Log.d("MainActivityViewModel", "Loading cameraAd")
                viewModelScope.launch(Dispatchers.IO) { loadCameraAd(this@handle) }
            }
            if (ocrAdState.value?.shouldReload != false || ocrAdState.value == null) {
                Log.d("MainActivityViewModel", "Loading ocrAd")
                viewModelScope.launch(Dispatchers.IO) { loadOcrAd(this@handle) }
            }
            if (documentGridAdState.value?.shouldReload != false || documentGridAdState.value == null) {
                Log.d("MainActivityViewModel", "Loading documentGridAd")
                viewModelScope.launch(Dispatchers.IO) { loadDocumentGridAd(this@handle) }
            }
        }
    }
}

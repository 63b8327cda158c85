/*
 * When a flag is off, each selector returns a new unconnected MutableLiveData, so observers
 * receive nothing.
 */
package app.main

import androidx.lifecycle.MutableLiveData

internal fun MainActivityViewModel.updateAdsEnabled(model: MainModel) {
    // True for every interstitial state except DISABLED. Setting value requires the main thread.
    pickedLanguages.value = model.interstitialState != InterstitialState.DISABLED
}

internal fun MainActivityViewModel.selectInterstitial(flags: AdFlags): MutableLiveData<*> =
    if (flags.interstitialEnabled) navigation else MutableLiveData<Any?>()

internal fun MainActivityViewModel.selectDocumentGridAd(flags: AdFlags): MutableLiveData<*> =
    if (flags.documentGridBannerEnabled) documentGridAdState else MutableLiveData<Any?>()

internal fun MainActivityViewModel.selectOcrAd(flags: AdFlags): MutableLiveData<*> =
    if (flags.ocrBannerEnabled) ocrAdState else MutableLiveData<Any?>()

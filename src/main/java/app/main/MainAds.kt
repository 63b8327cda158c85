package app.main

import ads.AdController
import app.billing.PurchasesFetcher
import app.util.Event
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnInitializationCompleteListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.ixnetia.ocr.R
import com.ixnetia.ocr.TextFairyApplication
import com.revenuecat.purchases.Purchases

/** A banner's native ad, or none; [shouldReload] asks the next LoadBannerAds to try again. */
class AdEvent(ad: AdController?, val shouldReload: Boolean) : Event<AdController?>(ad)

/** The ads SDK's init listener: the state machine goes on once the SDK is ready. */
class StaticTable(private val viewModel: MainActivityViewModel) : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: com.google.android.gms.ads.InitializationStatus) {
        viewModel.store.dispatch(MainEvent.AdsInitialized)
    }
}

/** Hands the interstitial's load result to the state machine. */
class NativeAdForwarder(private val viewModel: MainActivityViewModel) : InterstitialAdLoadCallback() {
    override fun onAdLoaded(ad: InterstitialAd) = viewModel.store.dispatch(AdLoadResult(ad))

    override fun onAdFailedToLoad(error: LoadAdError) = viewModel.store.dispatch(MainEvent.InterstitialFailed)
}

/** A user entitled to remove-ads gets no interstitial. */
internal suspend fun loadEntitlements(viewModel: MainActivityViewModel) {
    val offerings = viewModel.getApplication<TextFairyApplication>().offeringsResult()
    if (PurchasesFetcher.isEntitled(Purchases.sharedInstance, offerings)) {
        viewModel.store.dispatch(MainEvent.AdsDisabled)
    }
}

private fun loadBanner(viewModel: MainActivityViewModel, unit: Int): AdEvent {
    val ad = AdController.load(viewModel.context, viewModel.context.getString(unit))
    return AdEvent(ad, ad == null)
}

internal fun loadCameraAd(viewModel: MainActivityViewModel) =
    viewModel.cameraAdState.postValue(loadBanner(viewModel, R.string.ad_unit_id_camera_banner))

internal fun loadOcrAd(viewModel: MainActivityViewModel) =
    viewModel.ocrAdState.postValue(loadBanner(viewModel, R.string.ad_unit_id_ocr_banner))

internal fun loadDocumentGridAd(viewModel: MainActivityViewModel) =
    viewModel.documentGridAdState.postValue(loadBanner(viewModel, R.string.ad_unit_id_document_grid))

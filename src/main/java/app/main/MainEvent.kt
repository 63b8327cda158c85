package app.main

import com.google.android.gms.ads.interstitial.InterstitialAd

/** The events of the main screens' ad state machine. */
sealed class MainEvent {
    object AdsInitialized : MainEvent()
    object InterstitialFailed : MainEvent()
    object InterstitialRequested : MainEvent()
    object AdsDisabled : MainEvent()
    object LoadAds : MainEvent()
    object CheckEntitlements : MainEvent()
    object ScanCompleted : MainEvent()
}

/** An interstitial has loaded and is to be shown. */
class AdLoadResult(val ad: InterstitialAd) : MainEvent()

/** The state machine's model: how far the ads SDK is, and the interstitial's state. */
data class MainModel(
    val adStatus: LoadState = LoadState.IDLE,
    val interstitialState: InterstitialState = InterstitialState.IDLE,
)

/** The reducer branches on this order. */
enum class LoadState { IDLE, LOADING, LOADED }

enum class InterstitialState { IDLE, REQUESTED, LOADED, FAILED, DISABLED }

/** What the reducer asks the effect handler to do. */
sealed interface MainAction

enum class MainEffect : MainAction {
    CheckPurchases,
    LoadEntitlements,
    InitializeMobileAds,
    LoadInterstitialAd,
    LoadBannerAds,
}

/** Publish the ad flags of the remote configuration. */
object LoadEffect : MainAction

class ShowInterstitial(val ad: InterstitialAd) : MainAction

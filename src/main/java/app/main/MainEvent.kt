package app.main

/** The events of the main screen's ad state machine. */
enum class MainEvent {
    AdsInitialized,
    InterstitialFailed,
    InterstitialRequested,
    AdsDisabled,
    LoadAds,
    CheckEntitlements,
    ScanCompleted,
}

/*
 * Maps an event and the current model to the effects handle() should run and the next model. The
 * model is replaced only through copy, and only ScanCompleted reads state from outside the model,
 * from shared preferences.
 */
package app.main

import android.app.Application

internal fun MainActivityViewModel.reduce(event: MainEvent, model: MainModel): Pair<List<MainAction>, MainModel> {
    return when (event) {
        MainEvent.AdsInitialized -> MainActivityViewModel.initializeState(model)

        MainEvent.InterstitialFailed -> Pair(emptyList(), model.copy(interstitialState = InterstitialState.FAILED))

        MainEvent.InterstitialRequested -> Pair(emptyList(), model.copy(interstitialState = InterstitialState.REQUESTED))

        MainEvent.AdsDisabled -> Pair(emptyList(), model.copy(interstitialState = InterstitialState.DISABLED))

        // Branches on the enum position of adStatus, so reordering LoadState changes what happens.
        // Position 0 starts ad setup and moves to LOADING, position 2 rebuilds state through
        // initializeState, and any other position ignores the event.
        MainEvent.LoadAds -> when (model.adStatus.ordinal) {
            0 -> {
                Pair(listOf(MainEffect.InitializeMobileAds), model.copy(adStatus = LoadState.LOADING))
            }
            2 -> MainActivityViewModel.initializeState(model)
            else -> Pair(emptyList(), model)
        }

        MainEvent.CheckEntitlements -> Pair(
            listOf(MainEffect.CheckPurchases, MainEffect.LoadEntitlements),
            model
        )

        MainEvent.ScanCompleted -> {
            val numberOfScans = getApplication<Application>().getSharedPreferences("text_preferences", 0)
                .getInt("number_of_scans", 0)
            // The count defaults to 0 when unset. Past the third scan, every third one matches:
            // scans 6, 9 and 12 do, while 7 gives 1 and does not.
            if (numberOfScans > 3 && ((numberOfScans - 3) % 3) == 0) {
                // A matching scan marks the interstitial REQUESTED and reruns the purchase and
                // entitlement checks. Those checks dispatch LoadAds only if ads are allowed.
                Pair(
                    listOf(MainEffect.CheckPurchases, MainEffect.LoadEntitlements),
                    model.copy(interstitialState = InterstitialState.REQUESTED)
                )
            } else {
                Pair(emptyList(), model)
            }
        }

        is AdLoadResult -> Pair(
            listOf(ShowInterstitial(event.ad)),
            model.copy(interstitialState = InterstitialState.LOADED)
        )
    }
}

package app.main

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.mvi.MviStore

/**
 * The main screens' shared model: the ad state machine (MainEvent, MainReducer, MainActionHandler)
 * and what it publishes: the ad flags, the interstitial to show and the banners' ads.
 */
class MainActivityViewModel(application: Application) : AndroidViewModel(application) {
    val context: Context get() = getApplication()
    val adFlags = MutableLiveData<AdFlags>()
    val navigation = MutableLiveData<Any?>()
    val pickedLanguages = MutableLiveData<Boolean>()
    val cameraAdState = MutableLiveData<AdEvent>()
    val ocrAdState = MutableLiveData<AdEvent>()
    val documentGridAdState = MutableLiveData<AdEvent>()

    val store = MviStore(
        "MainActivityViewModel",
        MainModel(),
        { event: Any?, model: Any? -> reduce(event as MainEvent, model as MainModel) },
        { action: Any? -> handle(action as MainAction); emptyList<MainEvent>() },
        { model: Any? -> updateAdsEnabled(model as MainModel) },
    )

    companion object {
        /** The ads SDK is ready: publish the flags, load the banners, and the interstitial if asked. */
        fun initializeState(model: MainModel): Pair<List<MainAction>, MainModel> {
            val effects = mutableListOf(LoadEffect, MainEffect.LoadBannerAds)
            if (model.interstitialState == InterstitialState.REQUESTED) effects.add(MainEffect.LoadInterstitialAd)
            return Pair(effects, model.copy(adStatus = LoadState.LOADED))
        }
    }
}

package app.main

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/** The main screens' shared model: the ad flags, and the ad state machine's events. */
class MainActivityViewModel(application: Application) : AndroidViewModel(application) {
    val adFlags = MutableLiveData<AdFlags>()
    val events = MutableLiveData<MainEvent>()

    fun dispatch(event: MainEvent) {
        events.value = event
    }
}

package app.ads.banner

import com.google.android.gms.ads.AdListener

/** Whether the banner has loaded, or failed to. */
class AdListenerState {
    var loaded = false
    var failed = false
}

/** Follows the banner's loading into [state]. */
class AdListenerAdapter(private val state: AdListenerState) : AdListener() {
    override fun onAdLoaded() {
        state.loaded = true
    }

    override fun onAdFailedToLoad(error: String) {
        state.failed = true
    }
}

package com.google.android.gms.ads

import android.app.Activity
import android.content.Context

/**
 * Stand-in for the ads SDK's entry points (initialisation, request configuration, requests and
 * the interstitial). It initialises at once and loads no ad: every load reports "no fill".
 */
object MobileAds {
    var configuration: RequestConfiguration? = null

    @JvmStatic
    fun setRequestConfiguration(requestConfiguration: RequestConfiguration) {
        configuration = requestConfiguration
    }

    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        listener.onInitializationComplete(InitializationStatus())
    }
}

class InitializationStatus

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(status: InitializationStatus)
}

class RequestConfiguration private constructor(val maxAdContentRating: String?) {
    class Builder {
        private var rating: String? = null
        fun setMaxAdContentRating(rating: String) = apply { this.rating = rating }
        fun build() = RequestConfiguration(rating)
    }

    companion object {
        const val MAX_AD_CONTENT_RATING_G = "G"
    }
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class LoadAdError(val message: String)

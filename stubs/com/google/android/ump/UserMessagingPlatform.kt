package com.google.android.ump

import android.content.Context

/**
 * Stand-in for the consent SDK (UMP): no consent form exists here, so consent reports
 * "not required" unless a test's own call sets another status.
 */
object UserMessagingPlatform {
    private val information = ConsentInformation()

    @JvmStatic
    fun getConsentInformation(context: Context) = information
}

class ConsentInformation {
    var consentStatus = ConsentStatus.NOT_REQUIRED

    object ConsentStatus {
        const val UNKNOWN = 0
        const val NOT_REQUIRED = 1
        const val REQUIRED = 2
        const val OBTAINED = 3
    }
}

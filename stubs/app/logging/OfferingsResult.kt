package app.logging

import android.util.Log

/** Stand-in for the logging library's debug call, as the OCR code names it. */
object OfferingsResult {
    fun log(message: String) {
        Log.d("OCR", message)
    }
}

typealias DebugLog = OfferingsResult

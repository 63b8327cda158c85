/*
 * Function values for remote config: banner unit selection, fetch logging and settings.
 */
package app.main

import android.util.Log

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.ixnetia.ocr.R

/**
 * Yields null when the camera banner flag is off.
 */
internal val cameraBannerAdUnit: (AdFlags) -> Int? = { entitlements ->
    if (entitlements.cameraBannerEnabled) {
        R.string.ad_unit_id_camera_banner
    } else {
        null
    }
}

internal val logFetchAndActivate: (Boolean) -> Unit = { update ->
    Log.d("RemoteConfig", "fetchAndActivate = $update")
}

/**
 * Uses the same fetch interval as createRemoteConfig.
 */
internal val remoteConfigSettingsInit: FirebaseRemoteConfigSettings.Builder.() -> Unit = {
    minimumFetchIntervalInSeconds = 31200
}

package app.main

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.ixnetia.ocr.R

/** Creates the remote config instance with its fetch interval and the in-app defaults. */
internal fun createRemoteConfig(): FirebaseRemoteConfig {
    val remoteConfig = FirebaseRemoteConfig.getInstance()

    val configSettings = remoteConfigSettings {
        // This must stay in step with the 31200-second interval in RemoteConfigSetup.
        minimumFetchIntervalInSeconds = 31200
    }
    // The settings and defaults calls are not awaited, so the instance is returned before they are
    // applied.
    remoteConfig.setConfigSettingsAsync(configSettings)
    remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
    return remoteConfig
}

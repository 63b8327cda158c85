package app.main

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** Which ads the remote configuration turns on (its defaults are R.xml.remote_config_defaults). */
object EntitlementSource {
    private val remoteConfig: FirebaseRemoteConfig by lazy { createRemoteConfig() }

    fun fetchAdFlags() = AdFlags(
        remoteConfig.getBoolean("camera_banner_enabled"),
        remoteConfig.getBoolean("interstitial_enabled"),
        remoteConfig.getBoolean("document_grid_banner_enabled"),
        remoteConfig.getBoolean("ocr_banner_enabled"),
    )
}

package com.google.firebase.remoteconfig

import android.content.Context
import org.xmlpull.v1.XmlPullParser

/**
 * Stand-in for the remote-config SDK: there is no server, so the values are the in-app defaults
 * (a defaults XML of entry/key/value, as the SDK reads it); the app's context is the running
 * application, as the SDK's own start-up provider would hand it.
 */
class FirebaseRemoteConfig private constructor() {
    private val values = HashMap<String, String>()
    var settings: FirebaseRemoteConfigSettings? = null

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings) {
        this.settings = settings
    }

    fun setDefaultsAsync(xmlResource: Int) {
        val context = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
        val parser = context.resources.getXml(xmlResource)
        var tag: String? = null
        var key: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.TEXT -> if (tag == "key") key = parser.text.trim() else if (tag == "value" && key != null) values[key] = parser.text.trim()
                XmlPullParser.END_TAG -> tag = null
            }
        }
    }

    fun getBoolean(key: String) = values[key].toBoolean()

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance() = instance
    }
}

/*
 * Application entry point that, at startup, records the map SDK's privacy notice as shown and
 * agreed, then creates the speech SDK utility.
 */
package com.solmevex.ztqzj.ui.activity

import com.amap.api.maps.MapsInitializer
import com.iflytek.cloud.SpeechUtility
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class App : Hilt_App() {
    override fun onCreate() {
        super.onCreate()
        MapsInitializer.updatePrivacyShow(this, true, true)
        MapsInitializer.updatePrivacyAgree(this, true)
        SpeechUtility.createUtility(this, "appid=YOUR_IFLYTEK_APP_ID")
    }
}

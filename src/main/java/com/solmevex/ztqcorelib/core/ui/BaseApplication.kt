/*
 * Application base that initializes core utilities, then the DRouter router, then AMap privacy
 * consent in onCreate. MultiDex is installed in attachBaseContext, which runs before onCreate.
 */
package com.solmevex.ztqcorelib.core.ui

import android.content.Context
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import com.amap.api.maps.MapsInitializer
import com.didi.drouter.api.DRouter
import com.solmevex.ztqcorelib.core.utils.CoreUtils

open class BaseApplication : MultiDexApplication() {
    override fun onCreate() {
        super.onCreate()
        CoreUtils.initApplication(this)

        initRouter()

        initAMap()
    }

    private fun initRouter() {
        DRouter.init(this)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    /**
     * Sets AMap's privacy-shown and privacy-agreed flags to true. They are set at startup so later
     * map and geocode calls find consent already recorded.
     */
    private fun initAMap() {
        this.let {
            MapsInitializer.updatePrivacyShow(
                it,
                true,
                true
            )
        }
        this.let { MapsInitializer.updatePrivacyAgree(it, true) }
    }
}

/*
 * Holds the Application for shared use; reading it before initApplication throws
 * UninitializedPropertyAccessException.
 */
package com.solmevex.ztqcorelib.core.utils

import android.app.Application

/**
 * 核心库初始化：保存 Application 供各工具类使用
 */
object CoreUtils {

    lateinit var application: Application

    fun initApplication(application: Application) {
        this.application = application
    }
}

/*
 * Fetches a remote image synchronously with Glide, appending url to the string from
 * NetConstants.serverUrl, and returns null on failure.
 */
package com.solmevex.ztqzj.module.home.v2.ui.viewmodel

import android.content.Context
import com.solmevex.ztqcorelib.net.data.constant.NetConstants
import android.graphics.Bitmap

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.solmevex.ztqcorelib.core.utils.getApplication

import kotlinx.coroutines.CoroutineScope

internal fun readBitmap(scope: CoroutineScope,url:String): Bitmap? {
    return try {
        val str =   NetConstants.serverUrl("https://service.weather.example/zlqx/img") + url
        // DATA caching stores the downloaded source on disk; submit().get() blocks the calling
        // thread until decoding finishes.
        Glide.with(scope.getApplication())
            .asBitmap()
            .load(str)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .format(DecodeFormat.PREFER_ARGB_8888)
            .encodeFormat(Bitmap.CompressFormat.PNG)
            .encodeQuality(100)
            .submit()
            .get()
    } catch (e: Exception) {
        // Any exception, including a failed load, becomes null.
        null
    }
}

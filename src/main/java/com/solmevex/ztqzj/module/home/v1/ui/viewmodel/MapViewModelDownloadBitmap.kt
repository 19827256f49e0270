/*
 * Loads an image through Glide as a bitmap, caching both source and result on disk, and turns any
 * load failure into a null result.
 */
package com.solmevex.ztqzj.module.home.v1.ui.viewmodel

import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.solmevex.ztqcorelib.core.utils.application
import kotlinx.coroutines.CoroutineScope

/**
 * 下载位图，失败时返回 null
 * @param finalPath 文件路径，加载时会带上 zjimage: 前缀
 */
internal suspend fun downloadBitmap(scope: CoroutineScope, finalPath: String): Bitmap? {
    var bitmap: Bitmap? = null

    try {
        // submit().get() blocks the calling thread until the load finishes or fails.
        bitmap = Glide.with(scope.application)
            .asBitmap()
            .load("zjimage:$finalPath")
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .submit()
            .get()
    } catch (e: Exception) {
    }

    return bitmap
}

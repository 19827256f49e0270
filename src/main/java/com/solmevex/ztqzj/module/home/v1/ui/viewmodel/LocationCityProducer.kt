/*
 * Runs a one-shot, high-accuracy AMap location request inside a producer scope. The listener sends
 * each fix into the channel, or null for an invalid fix. awaitClose keeps the producer suspended
 * until the channel closes, then stops and destroys the client.
 */
package com.solmevex.ztqzj.module.home.v1.ui.viewmodel

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.solmevex.ztqcorelib.core.utils.getApplication
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun ProducerScope<AMapLocation?>.awaitLocationCity() {
    val mLocationClient = AMapLocationClient(getApplication())

    val mLocationOption = AMapLocationClientOption().apply {
        locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        isOnceLocation = true //获取一次定位结果
        isLocationCacheEnable = false //关闭定位缓存机制
    }

    // 给定位客户端设置定位参数
    mLocationClient.setLocationOption(mLocationOption)

    mLocationClient.setLocationListener {
        // 经纬度都小于 1 视为定位无效
        if (it.latitude<1&&it.longitude<1){
            trySend(null)
            return@setLocationListener
        }
        trySend(it)
    }

    // 开始定位
    mLocationClient.startLocation()

    awaitClose {
        mLocationClient.stopLocation()
        mLocationClient.onDestroy()
    }
}

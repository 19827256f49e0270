/*
 * Gets one high-accuracy location fix inside a channel producer and sends it as a LatLng, or sends
 * null when the fix looks invalid. The client is set up, given a listener and started, and then
 * the producer suspends until the channel closes.
 */
package com.solmevex.ztqzj.model.datasource

import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.maps.model.LatLng
import com.solmevex.ztqcorelib.core.utils.application

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * 单次定位，发送定位坐标，坐标无效时发送null
 */
internal suspend fun ProducerScope<LatLng?>.awaitLocationPoint() {

    // The client is stopped and destroyed when the channel closes.
    val client = AMapLocationClient(application)

    //AMapLocationClientOption对象用来设置发起定位的模式和相关参数。
    val option = AMapLocationClientOption()

    option.apply {
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
        //单次定位
        setOnceLocation(true)
        // Turning the cache off keeps an earlier cached position from being returned as this fix.
        setLocationCacheEnable(false)
    }
    //设置定位参数
    client.setLocationOption(option)

    //设置定位监听
    client.setLocationListener {
        // A failed fix such as 0.0, 0.0 is sent as null.
        if (it.latitude < 1.0 && it.longitude < 1.0) {
            trySend(null)
            return@setLocationListener
        }
        trySend(LatLng(it.latitude, it.longitude))
    }

    //启动定位
    client.startLocation()

    // Closing the channel stops and destroys the client.
    awaitClose {
        client.stopLocation()
        client.onDestroy()
    }
}

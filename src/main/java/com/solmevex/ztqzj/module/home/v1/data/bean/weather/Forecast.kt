/*
 * Converts an AMap LatLng into a LatLngDataBean, copying its latitude and longitude.
 */
package com.solmevex.ztqzj.module.home.v1.data.bean.weather

import com.amap.api.maps.model.LatLng

fun LatLng.toBean(): LatLngDataBean {
    return LatLngDataBean(
        lat = this.latitude,
        lon = this.longitude,
    )
}

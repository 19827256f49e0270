/*
 * Pairs an AMap LatLng with an address and an isZj flag.
 */
package com.solmevex.ztqzj.module.home.v1.data.bean.weather

import com.amap.api.maps.model.LatLng

data class MapPointBean(var point: LatLng, var address: String, var isZj: Boolean)

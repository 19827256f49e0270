/*
 * Holds one forecast-image record read by Gson: publish and forecast times, type, image and data
 * paths, and a bounding box. The @Transient fields are skipped by Gson and carry the download
 * flag, decoded bitmaps and ground-overlay options that are set later. minLatLng and maxLatLng
 * turn the box corners into LatLng values.
 */
package com.solmevex.ztqzj.module.home.v2.data.bean.weather

import android.graphics.Bitmap
import com.amap.api.maps.model.GroundOverlayOptions
import com.amap.api.maps.model.LatLng
import com.google.gson.annotations.SerializedName

data class MapFbtBean(
    @SerializedName("pubTime")
    val pubTime: String? = null,
    @SerializedName("forTime")
    val forTime: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("imgPath")
    val imgPath: String? = null,
    @SerializedName("maxLongitude")
    val maxLongitude: Double? = null,
    @SerializedName("maxLatitude")
    val maxLatitude: Double? = null,
    @SerializedName("minLongitude")
    val minLongitude: Double? = null,
    @SerializedName("minLatitude")
    val minLatitude: Double? = null,
    @SerializedName("dataPath")
    val dataPath: String? = null,
    @SerializedName("dataPathD")
    val dataPathD: String? = null,

    /**
     * 代表此预报图是否已经下载过了
     */
    @Transient
    var isDownloaded: Boolean = false,
    /**
     * 解析后，真正要显示在地图上的图片
     */
    @Transient
    var dataBitmap: Bitmap?,
    /**
     * 解析后，真正要显示在地图上的图片
     */
    @Transient
    var dataDBitmap: Bitmap?,

    @Transient
    var fbtOptions: GroundOverlayOptions?,
) {
    /**
     *最小经纬度
     */
    val minLatLng: LatLng?
        get() = if (minLatitude != null && minLongitude != null)
            /**
             * Each corner checks only its own latitude and longitude, so minLatLng can be non-null
             * while maxLatLng is null.
             */
            LatLng(minLatitude, minLongitude) else null

    /**
     *最大经纬度
     */
    val maxLatLng: LatLng?
        get() = if (maxLatitude != null && maxLongitude != null)
            LatLng(maxLatitude, maxLongitude) else null
}

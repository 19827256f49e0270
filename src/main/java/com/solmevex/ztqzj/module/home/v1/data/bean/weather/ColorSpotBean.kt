package com.solmevex.ztqzj.module.home.v1.data.bean.weather

import android.graphics.Bitmap

import com.amap.api.maps.model.GroundOverlayOptions
import com.google.gson.annotations.SerializedName

/**
 * 色斑图
 */
data class ColorSpotBean(
    @SerializedName("title")
    var title: String,
    @SerializedName("oDateTime")
    var oDateTime: String,
    @SerializedName("fDateTime")
    var fDateTime: String,
    @SerializedName("filePath")
    var filePath: String?,
    @SerializedName("colorSpotPath")
    var colorSpotPath: String?,
    @SerializedName("current")
    var current: Boolean,
    @SerializedName("odateTime")
    var odateTime: String,
    @SerializedName("fdateTime")
    var fdateTime: String,
    @Transient
    var fileBitmap: Bitmap?,
    @Transient
    var colorSpotOptions: GroundOverlayOptions?,
    @Transient
    var time: String,
    @Transient
    var gridPropData: GridPropDataBean?,
    @Transient
    var  maxLon:Double,
    @Transient
    var  minLon:Double,
    @Transient
    var  maxLat:Double,
    @Transient
    var  minLat:Double,
    @Transient
    //是否已经下载
    var isDownloaded: Boolean = false

    )

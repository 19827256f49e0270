/*
 * City record, read by Gson and passable as Parcelable or Serializable, forming a tree of nested
 * cities through CHILDREN.
 */
package com.solmevex.ztqzj.model.bean

import android.os.Parcelable
import com.amap.api.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * 城市信息
 */
@Parcelize
data class CityBeanV2(
    @SerializedName("ID") var ID: String = "",
    @SerializedName("NAME") var NAME: String = "",
    @SerializedName("PINGYIN") var PINGYIN: String = "",
    @SerializedName("LOCATION") var LOCATION: LatLng? = null,
    @SerializedName("CHILDREN") var CHILDREN: List<CityBeanV2>? = null,
    @SerializedName("CUSTOMNAME") var CUSTOMNAME: String = ""
) : Serializable, Parcelable {

    /**
     * Deep copy: builds a new LatLng and recursively copies each child, so edits to the copy's
     * nested cities or location don't reach the original.
     */
    fun copy(): CityBeanV2 {
        return CityBeanV2(
            ID,
            NAME,
            PINGYIN,
            LOCATION?.let { LatLng(it.latitude, it.longitude) },
            CHILDREN?.map { it.copy() },
            CUSTOMNAME
        )
    }
}

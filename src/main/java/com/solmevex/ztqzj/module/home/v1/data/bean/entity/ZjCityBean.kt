/*
 * Gson-mapped region record, nested through districts into a tree, with a helper that parses
 * boundary strings into map coordinates.
 */
package com.solmevex.ztqzj.module.home.v1.data.bean.entity

import com.amap.api.maps.model.LatLng
import com.google.gson.annotations.SerializedName

data class ZjCityBean(
    @SerializedName("center")
    var center: ZjCityPointBean,

    @SerializedName("adcode")
    var adcode: String,

    @SerializedName("polylines")
    var polylines: List<String>,

    @SerializedName("citycode")
    var citycode: String,

    @SerializedName("level")
    var level: String,

    @SerializedName("districts")
    var districts: List<ZjCityBean>,

    @SerializedName("name")
    var name: String
) {

    /** Each polyline is "lng,lat;lng,lat;..."; malformed pairs are skipped. */
    fun getPolylinePointList(): List<List<LatLng>> {
        // Yields one point list per polylines entry, in the same order, and an empty result when
        // polylines is empty.
        return polylines.map { vl ->
            vl.split(";".toRegex()).mapNotNull {
                // Parts are swapped because LatLng takes latitude first: "120.1,30.2" becomes
                // LatLng(30.2, 120.1).
                val arr = it.split(",".toRegex())
                // A trailing ";" leaves an empty piece that splits to one part and is dropped, but
                // a two-part pair with non-numeric text still throws NumberFormatException.
                if (arr.size != 2) null
                else LatLng(
                    arr[1].toDouble(),
                    arr[0].toDouble()
                )
            }
        }
    }
}

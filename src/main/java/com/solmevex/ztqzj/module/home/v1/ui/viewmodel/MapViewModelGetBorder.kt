/*
 * Builds city border data by running a blocking AMap district search for each listed city name,
 * keeping the first returned district whose adcode starts with 33 along with its boundary strings.
 * All found borders are serialized with Gson into border.txt under the app files directory,
 * replacing any earlier file.
 */
package com.solmevex.ztqzj.module.home.v1.ui.viewmodel

import android.content.Context
import com.amap.api.services.district.DistrictSearch
import com.amap.api.services.district.DistrictSearchQuery
import com.google.gson.Gson
import com.solmevex.ztqcorelib.core.utils.application
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.CityBorderBean
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.CityBorderDataBean
import java.io.File
import kotlinx.coroutines.CoroutineScope

/**
 * 获取城市边界并写入文件
 */

internal suspend fun getBorder(scope: CoroutineScope, context: Context) {
    val cityArray = arrayOf(
        "杭州市", "宁波市",
        "温州市", "嘉兴市",
        "湖州市", "绍兴市",
        "金华市", "衢州市",
        "舟山市", "台州市",
        "丽水市"
    )

    val cityBorderDataBean = CityBorderDataBean()

    for (cityName in cityArray) {
        val districtSearch = DistrictSearch(scope.application)
        val query = DistrictSearchQuery().apply {
            keywords = cityName
            // Boundary data is requested and child districts are not, so only the city's own
            // outline comes back.
            setShowBoundary(true)
            isShowChild = false
        }
        districtSearch.query = query

        val districtResult = districtSearch.searchDistrict()

        // Cities with no result, no matching district or no boundary are skipped, so the saved
        // list may hold fewer than the eleven names.
        if (districtResult != null && districtResult.district != null) {
            val district = districtResult.district.firstOrNull {
                it != null && it.adcode != null && it.adcode.startsWith("33")
            }

            if (district != null) {
                val boundary = district.districtBoundary() ?: continue

                boundary.maxBy { it.length }

                val cityBorderBean =
                    CityBorderBean(cityName = cityName, borderList = boundary.toList())

                cityBorderDataBean.list += cityBorderBean
            }
        }
    }

    val json = Gson().toJson(cityBorderDataBean)
    val cityBorderFile = File(context.filesDir, "border.txt")
    if (cityBorderFile.exists()) cityBorderFile.delete()
    cityBorderFile.writeText(json)
}

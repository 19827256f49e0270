/*
 * Builds map overlays from a warning list. It groups warnings by area name and uses each area's
 * highest-level warning to make a border polygon and a marker. Polygons whose parent area also has
 * a warning are dropped, and both lists are emitted as one UiState. Borders, marker positions and
 * parent areas come from MapViewModel helpers.
 */
package com.solmevex.ztqzj.module.home.v1.ui.viewmodel

import com.solmevex.ztqzj.module.home.v1.data.bean.weather.WarnBean
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.WarnMarkerBean
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.WarnPolygonBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

//按区域汇总预警：生成各区域最高等级的预警面和预警标记，并发送给界面
internal suspend fun MapViewModel.warnMapByWarnList(scope: CoroutineScope, warnList: List<WarnBean>) {
    try {
        //过滤空区域名和全省预警，并去重
        val cityNameList = warnList.filter { wrn ->
            !wrn.areaName.isNullOrEmpty() && wrn.areaName != "浙江省"
        }.map { it.areaName!! }.distinct()

        val allWarnPolygonList = cityNameList.let { array ->
            array.map { cityName ->
                //取该区域等级最高的预警
                val maxWarnWrn = warnList.filter { wrn -> wrn.areaName == cityName }
                    .maxBy { wrn -> wrn.levelNumber }
                WarnPolygonBean(
                    cityName,
                    maxWarnWrn.eventLevel,
                    getBorderByName(cityName, maxWarnWrn.eventLevel).toMutableList()
                )
            }
        }
        val warnPolygonList = allWarnPolygonList.let { polygons ->
            val map = polygons.associateBy { it.cityName }.toMutableMap()
            // The loop walks the original list, so removing entries from the map is safe; for
            // example, a child area is removed when its parent's name is also a key.
            polygons.forEach { polygon ->
                //上级区域也有预警时，去掉本区域的预警面
                getPrevLevelCity(polygon.cityName)?.let { prevLevelCity ->
                    map[prevLevelCity.name]?.apply {
                        map.remove(polygon.cityName)//清除重复的
                    }
                }
            }
            map.values.toList()
        }


        // mapNotNull skips areas that get no marker options, so this list can be shorter than
        // cityNameList.
        val warnMapsByWarnList = cityNameList.mapNotNull { cityName ->
            //区域名下的预警
            val warnCity = warnList.filter { wrn ->
                wrn.areaName == cityName
            }
            //当前区域名字中预警等级最大的，用于后面Marker的标记
            val maxWarnWrn = warnList.filter { wrn ->
                wrn.areaName == cityName
            }.maxBy { wrn ->
                wrn.levelNumber
            }
            //标记位置取该区域第一条预警的点位
            getWarnMarkByName(cityName, warnCity.getOrNull(0)?.point)?.let { warnMarkerOptions ->
                WarnMarkerBean(cityName, maxWarnWrn.eventLevel, warnCity, warnMarkerOptions)
            }
        }
        if (scope.isActive) {//协程仍活动时才通知界面
            _uiState.emit(MapViewModel.UiState.GetWarnMap(warnPolygonList.toMutableList(), warnMapsByWarnList.toMutableList()))
        }
        println("$cityNameList$allWarnPolygonList$warnMapsByWarnList")
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

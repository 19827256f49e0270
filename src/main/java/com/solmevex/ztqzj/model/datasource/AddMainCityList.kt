/*
 * Inserts a city at the front or end of the stored main-city list, replacing any same-ID entry.
 */
package com.solmevex.ztqzj.model.datasource

import com.solmevex.ztqcorelib.core.utils.SettingUtils
import com.solmevex.ztqzj.model.bean.CityBeanV2

suspend fun addMainCityListCoroutine(addFirst: Boolean, city: CityBeanV2) {
    val list =
        SettingUtils.get<List<CityBeanV2>>("tag_main_city_list")
            ?.toMutableList() ?: mutableListOf()

    // Removing matches first keeps IDs unique, so re-adding a city moves it.
    list.removeIf {
        it.ID == city.ID
    }
    if (addFirst) {
        list.add(0, city)
    } else {
        list.add(city)
    }
    SettingUtils.save("tag_main_city_list", list)
}

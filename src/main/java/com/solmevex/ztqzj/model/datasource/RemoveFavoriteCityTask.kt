/*
 * Clears the saved favorite city by removing the CityBeanV2 setting stored under
 * "tag_favorite_city".
 */
package com.solmevex.ztqzj.model.datasource

import com.solmevex.ztqcorelib.core.utils.SettingUtils
import com.solmevex.ztqzj.model.bean.CityBeanV2
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.removeFavoriteCityTask() {
    SettingUtils.remove<CityBeanV2>("tag_favorite_city")
}

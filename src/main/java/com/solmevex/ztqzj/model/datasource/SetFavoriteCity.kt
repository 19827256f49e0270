/*
 * Stores the given city bean in settings under the tag_favorite_city key.
 */
package com.solmevex.ztqzj.model.datasource

import com.solmevex.ztqcorelib.core.utils.SettingUtils
import com.solmevex.ztqzj.model.bean.CityBeanV2

internal suspend fun setFavoriteCityCoroutine(city: CityBeanV2) {
    SettingUtils.save("tag_favorite_city", city)
}

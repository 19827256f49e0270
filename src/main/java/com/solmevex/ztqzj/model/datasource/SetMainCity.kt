/*
 * Stores the given city bean in settings under the tag_main_city key.
 */
package com.solmevex.ztqzj.model.datasource

import com.solmevex.ztqcorelib.core.utils.SettingUtils
import com.solmevex.ztqzj.model.bean.CityBeanV2

internal suspend fun setMainCityCoroutine(city: CityBeanV2) {
    SettingUtils.save("tag_main_city", city)
}

/*
 * Saves the whole family city list to settings under the tag_family_city_list key.
 */
package com.solmevex.ztqzj.model.datasource

import com.solmevex.ztqcorelib.core.utils.SettingUtils
import com.solmevex.ztqzj.model.bean.CityBeanV2

internal suspend fun saveFamilyCityListCoroutine(cityList: List<CityBeanV2>) {
    SettingUtils.save("tag_family_city_list", cityList)
}

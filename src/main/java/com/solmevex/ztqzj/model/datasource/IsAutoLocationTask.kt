package com.solmevex.ztqzj.model.datasource

import com.solmevex.ztqcorelib.core.utils.SettingUtils
import kotlinx.coroutines.CoroutineScope

/**
 * Reads only the current value with first(), so later changes to the setting are not observed.
 */
suspend fun CoroutineScope.isAutoLocationTask(): Boolean {
    // A missing value or a failed read counts as "off"
    return SettingUtils.get<Boolean>("tag_auto_location") ?: false
}

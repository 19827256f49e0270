/*
 * Persists the auto-location on/off flag under the tag_auto_location setting key.
 */
package com.solmevex.ztqzj.model.datasource

import com.solmevex.ztqcorelib.core.utils.SettingUtils

internal suspend fun setAutoLocationCoroutine(value: Boolean) {
    SettingUtils.save("tag_auto_location", value)
}

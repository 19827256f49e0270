/*
 * Passes version-check, tracking and app-config requests straight to ZjV2Api and returns its
 * Result unchanged. It also keeps a first-launch flag in SettingUtils. The flag methods use
 * runBlocking, so non-suspending code can call them while the thread waits for storage.
 */
package com.solmevex.ztqzj.model.datasource

import com.solmevex.ztqcorelib.core.utils.SettingUtils
import com.solmevex.ztqzj.model.bean.AppConfigBean
import com.solmevex.ztqzj.model.bean.TrackingPointBean
import com.solmevex.ztqzj.model.bean.VersionInfoBean
import com.solmevex.ztqzj.model.net.response.Result
import com.solmevex.ztqzj.model.net.service.ZjV2Api
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

class CommonDatasource @Inject constructor(
    private val zjV2Api: ZjV2Api
) {
    /**
     * 这里可以放一些公用的请求如 版本更新、app配置 等
     * TODO 如果有多处需要重复调用的可以放到这边。
     */
    suspend fun getNewSoftVersion(softId: String = "10001"): Result<VersionInfoBean> {
        return zjV2Api.getNewSoftVersion(softId)
    }

    suspend fun trackingPoint(body: TrackingPointBean): Result<Boolean> {
        return zjV2Api.trackingPoint(body)
    }

    suspend fun getAppConfig(id: String): Result<AppConfigBean> {
        return zjV2Api.getAppConfig(id)
    }

    /**
     * 是否首次启动，未存储时默认为 true
     */
    fun isFirstLaunch(): Boolean = runBlocking {
        // A missing value counts as true, so a fresh install reports first launch until
        // setFirstLaunch(false) is stored.
        SettingUtils.get<Boolean>(KEY_IS_FIRST_LAUNCH) ?: true
    }

    fun setFirstLaunch(isFirstLaunch: Boolean) {
        // runBlocking keeps the method from returning until the suspend save returns.
        runBlocking {
            SettingUtils.save(
                KEY_IS_FIRST_LAUNCH,
                isFirstLaunch
            )
        }
    }

    companion object {
        // 是否是第一次打开APP 记得初始化存储一个值
        private const val KEY_IS_FIRST_LAUNCH = "key_is_first_launch"
    }
}

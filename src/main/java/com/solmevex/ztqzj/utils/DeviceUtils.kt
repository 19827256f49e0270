/*
 * Builds a device code. On first launch it is an empty string; otherwise it is characters 8
 * through 23 (16 characters) of the md5 of the core library's device code joined to a fixed
 * suffix.
 */
package com.solmevex.ztqzj.utils

import com.solmevex.ztqcorelib.core.utils.getApplication
import com.solmevex.ztqcorelib.core.utils.getDeviceCode
import com.solmevex.ztqcorelib.core.utils.md5
import com.solmevex.ztqzj.model.di.CommonEntryPoint
import com.solmevex.ztqzj.model.repository.CommonRepository
import dagger.hilt.android.EntryPointAccessors
import kotlin.LazyThreadSafetyMode

object DeviceUtils {

    /**
     * Resolved through a Hilt entry point on first use and under a lock, so the application must
     * be created by then.
     */
    private val commonRepository: CommonRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        EntryPointAccessors.fromApplication(
            getApplication(),
            CommonEntryPoint::class.java
        ).commonRepository
    }

    /**
     * 生成设备唯一码
     */
    fun deviceCode(): String {
        //  首次启动传空字符串
        return if(commonRepository.isFirstLaunch()) "" else (getApplication().getDeviceCode() + "org.calletia.qxjcfw.digitalmeteorology").md5()
            .substring(8..23)
    }

}

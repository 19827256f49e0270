/*
 * Passes the device manufacturer and model body straight to the network API and returns that
 * call's Result unchanged, with no caching or mapping.
 */
package com.solmevex.ztqzj.module.loading.data.datasource

import com.solmevex.ztqzj.model.net.response.Result
import com.solmevex.ztqzj.model.net.service.ZjV2Api
import com.solmevex.ztqzj.module.loading.data.bean.AppDeviceBean

import javax.inject.Inject

/**
 * 启动页数据源
 */
class LoadingDatasource @Inject constructor(private val api: ZjV2Api) {

    /**
     * 初始化生产厂商、型号信息
     */
    suspend fun initAppDevice(body: AppDeviceBean) : Result<Boolean> {
        return api.initAppDevice(body)
    }


}

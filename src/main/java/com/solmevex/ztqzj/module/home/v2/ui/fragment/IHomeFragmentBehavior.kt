package com.solmevex.ztqzj.module.home.v2.ui.fragment

import com.solmevex.ztqzj.module.home.v2.data.bean.user.UserInfoBean
import kotlinx.coroutines.flow.Flow

/**
 * 标准版首页 - 对外提供的方法
 */
interface IHomeFragmentBehavior {

    /**
     * 获取用户信息
     */
    fun getUserInfo(): UserInfoBean?

    /**
     * URL 更新
     */
    fun getWebUrl(): Flow<String>
}

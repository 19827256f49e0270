/*
 * Wraps the injected ZjV2Api for user calls: each suspend method passes its arguments to one API
 * method and returns that Result unchanged.
 */
package com.solmevex.ztqzj.model.datasource

import com.solmevex.ztqzj.model.net.response.Result
import com.solmevex.ztqzj.model.net.service.ZjV2Api
import com.solmevex.ztqzj.module.home.v2.data.bean.user.ShareFlagBean
import com.solmevex.ztqzj.module.home.v2.data.bean.user.SmsLoginBodyBean
import com.solmevex.ztqzj.module.home.v2.data.bean.user.UpdateUserBean
import com.solmevex.ztqzj.module.home.v2.data.bean.user.UserInfoBean
import javax.inject.Inject
import okhttp3.MultipartBody

/**
 * Holds no state besides api.
 */
class UserDatasource @Inject constructor(
    private val api: ZjV2Api
) {

    suspend fun sendVerifyCode(phoneNumber: String): Result<Boolean> {
        return api.sendVerifyCode(phoneNumber = phoneNumber)
    }

    suspend fun smsLogin(body: SmsLoginBodyBean): Result<UserInfoBean> {
        return api.smsLogin(body = body)
    }

    /**
     * imagePart is optional; a null is passed straight through as the file argument rather than
     * being dropped or replaced.
     */
    suspend fun updateUserData(body: UpdateUserBean, imagePart: MultipartBody.Part?): Result<Boolean> {
        return api.updateUser(body = body, file = imagePart)
    }

    /**
     * Unlike smsLogin, the payload type here is nullable, so callers must handle a Result that
     * carries no UserInfoBean.
     */
    suspend fun getCurrentUserInfo(): Result<UserInfoBean?> {
        return api.getCurrentUserInfo()
    }

    suspend fun getUserShareFlag(): Result<ShareFlagBean> {
        return api.getUserShareFlag()
    }
}

/*
 * Wraps UserDatasource calls in cold flows that run on the IO dispatcher, and keeps the signed-in
 * user both in memory (userInfo) and in SettingUtils storage. Successful login and current-user
 * fetches write to both stores, while logout clears both. The token, login state and user type are
 * all read from the in-memory value. A share flag is stored separately under its own key.
 */
package com.solmevex.ztqzj.model.repository

import android.graphics.Bitmap
import com.solmevex.ztqcorelib.core.utils.SettingUtils
import com.solmevex.ztqzj.model.datasource.UserDatasource
import com.solmevex.ztqzj.model.net.response.Result
import com.solmevex.ztqzj.module.home.v2.data.bean.user.SmsLoginBodyBean
import com.solmevex.ztqzj.module.home.v2.data.bean.user.UpdateUserBean
import com.solmevex.ztqzj.module.home.v2.data.bean.user.UserInfoBean
import com.solmevex.ztqzj.module.home.v2.data.bean.user.UserType
import com.solmevex.ztqzj.utils.mutableLazy
import java.io.ByteArrayOutputStream
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * 用户数据仓库
 */
class UserRepository @Inject constructor(
    private val datasource: UserDatasource
) {

    companion object {
        private const val TAG_IS_SHOWING_SHARE = "tag_is_showing_share"
        private const val TAG_USER_INFO = "tag_user_info"
    }

    /**
     * The initializer reads the saved user with runBlocking, so the first read through
     * getUserData, isLogged or getToken can block the calling thread; it yields null when no user
     * is saved.
     */
    private var userInfo: UserInfoBean? by mutableLazy {
        runBlocking {
            SettingUtils.get<UserInfoBean>(TAG_USER_INFO)
        }
    }

    fun sendVerifyCodeFlow(phoneNumber: String) = flow {
        emit(datasource.sendVerifyCode(phoneNumber))
    }.flowOn(Dispatchers.IO)

    /**
     * Each collection sends one login request. onEach sits after flowOn, so the caching step runs
     * in the collector's context.
     */
    fun smsLoginFlow(phoneNumber: String, smsCode: String) =
        flow {
            val bodyBean = SmsLoginBodyBean(phoneNumber, smsCode)
            emit(datasource.smsLogin(bodyBean))
        }.flowOn(Dispatchers.IO).onEach { result ->
            val data = when (result) {
                is Result.Error -> null
                is Result.Success -> result.data
            }
            data?.let { SettingUtils.save(TAG_USER_INFO, it) }
            // An Error result sets data to null, which clears the in-memory user but leaves the
            // saved copy in storage.
            userInfo = data
        }

    fun getToken() = getUserData()?.token?.tokenValue

    fun logout() {
        runBlocking {
            SettingUtils.remove<UserInfoBean>(TAG_USER_INFO)
        }
        userInfo = null
    }

    fun isLogged() = getUserData() != null

    fun isJcUser() = getUserData()?.userType == UserType.JC

    fun getUserData() = userInfo

    fun updateUserDataFlow(
        body: UpdateUserBean,
        bitmap: Bitmap,
        fileName: String
    ) =
        flow {
            // The bitmap is encoded fully in memory as PNG and sent as a single "files" form part
            // under the given fileName.
            val multipartbody = run {
                val type = "application/octet-stream".toMediaTypeOrNull()
                val outputStream = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                RequestBody.create(type, outputStream.toByteArray())
                    .let {
                        MultipartBody.Part.createFormData("files", fileName, it)
                    }
            }
            emit(datasource.updateUserData(body, multipartbody))
        }.flowOn(Dispatchers.IO)

    /**
     * This is a getter, so each access builds a new flow and each collection fetches from the
     * datasource again.
     */
    val currentUserInfoFlow get() =
        flow {
            emit(datasource.getCurrentUserInfo())
        }.flowOn(Dispatchers.IO)
            .onEach { result ->
                val data = when (result) {
                    is Result.Error -> null
                    is Result.Success -> result.data
                }
                data?.let { SettingUtils.save(TAG_USER_INFO, it) }
                // An Error result leaves the current in-memory user as it is.
                if (data != null) userInfo = data
            }

    fun setShowingShare(value: Boolean) {
        runBlocking {
            SettingUtils.save(TAG_IS_SHOWING_SHARE, value)
        }
    }

    fun isShowingShare() =
        runBlocking {
            // When nothing has been saved yet, the value reads as false.
            SettingUtils.get<Boolean>(TAG_IS_SHOWING_SHARE) ?: false
        }

    fun getUserShareFlag() =
        flow {
            emit(datasource.getUserShareFlag())
        }.flowOn(Dispatchers.IO)
}

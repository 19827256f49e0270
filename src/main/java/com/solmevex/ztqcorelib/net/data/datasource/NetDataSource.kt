/*
 * Keeps a pid both in memory and in SettingUtils storage, and passes downloads straight through to
 * DownloadApi.
 */
package com.solmevex.ztqcorelib.net.data.datasource

import com.solmevex.ztqcorelib.core.utils.SettingUtils
import com.solmevex.ztqcorelib.net.data.service.DownloadApi
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import okhttp3.ResponseBody
import retrofit2.Response

class NetDataSource @Inject constructor(private val downloadApi: DownloadApi) {
    companion object {
        const val COMMON_PID_KEY = "common_pid_key"
    }

    private var pid: String? = null

    suspend fun setPid(value: String) {
        // Saving before caching means pid is set only after the save call returns.
        SettingUtils.save(COMMON_PID_KEY, value)
        pid = value
    }

    // Cached value first, otherwise the stored one (null if reading fails)
    suspend fun getPid(): String? {
        if (!pid.isNullOrEmpty()) return pid
        // The stored value is not copied into pid, so each call reads storage until setPid runs.
        return SettingUtils.get<String>(COMMON_PID_KEY)
    }

    suspend fun download(url: String): Response<ResponseBody> = downloadApi.download(url)
}

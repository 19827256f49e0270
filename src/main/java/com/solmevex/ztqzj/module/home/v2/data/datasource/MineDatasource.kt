/*
 * Forwards a feedback submission, made of a body bean plus multipart parts, to ZjV2Api and returns
 * its Result<Boolean> unchanged.
 */
package com.solmevex.ztqzj.module.home.v2.data.datasource

import com.solmevex.ztqzj.model.net.response.Result
import com.solmevex.ztqzj.model.net.service.ZjV2Api
import com.solmevex.ztqzj.module.home.v2.data.bean.user.FeedbackBodyBean

import javax.inject.Inject

import okhttp3.MultipartBody

class MineDatasource @Inject constructor(private val api: ZjV2Api) {
    /**
     * The parts list is handed over as given, whether empty or not.
     */
    suspend fun userFeedback(body: FeedbackBodyBean, parts: List<MultipartBody.Part>): Result<Boolean> =
        api.userFeedback(body, parts)
}

/*
 * Sends user feedback with images: collecting the returned flow encodes every bitmap as PNG, wraps
 * each as a multipart part, then passes body and parts to MineDatasource in one call whose Result
 * is emitted once, all on the IO dispatcher.
 */
package com.solmevex.ztqzj.module.home.v2.data.repository

import android.graphics.Bitmap
import com.solmevex.ztqzj.model.net.response.Result
import com.solmevex.ztqzj.module.home.v2.data.bean.user.FeedbackBodyBean
import com.solmevex.ztqzj.module.home.v2.data.bean.user.FeedbackImageBean
import com.solmevex.ztqzj.module.home.v2.data.datasource.MineDatasource
import java.io.ByteArrayOutputStream
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class MineRepository @Inject constructor(val datasource: MineDatasource) {

    fun userFeedback(body: FeedbackBodyBean, list: List<FeedbackImageBean>) = flow<Result<Boolean>> {
        // Parts are typed as generic binary data rather than as PNG.
        val type = "application/octet-stream".toMediaTypeOrNull()
        // Each image is encoded as PNG and sent as a "files" multipart part
        val parts: MutableList<MultipartBody.Part> = mutableListOf()
        // An empty list yields no parts, so only the body is sent.
        list.forEach {
            val baos = ByteArrayOutputStream()
            // PNG is lossless, so Android ignores the quality value of 100.
            it.bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
            val requestBody = RequestBody.create(type, baos.toByteArray())
            val part = MultipartBody.Part.createFormData("files", it.fileName, requestBody)
            parts.add(part)
        }
        emit(datasource.userFeedback(body, parts))
    }.flowOn(Dispatchers.IO)
}

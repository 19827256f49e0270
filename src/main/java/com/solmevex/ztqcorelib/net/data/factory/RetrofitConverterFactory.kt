/*
 * Converts Retrofit bodies for pack calls. A parameter typed Any becomes a multipart form built
 * from a BasePackUp, and a String return type reads the whole body as text. Any other type gets
 * null, so Retrofit tries later factories. Instances come only from create.
 */
package com.solmevex.ztqcorelib.net.data.factory

import com.solmevex.ztqcorelib.net.data.model.pack.base.BasePackUp
import java.lang.reflect.Type
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Pack wire format (ZtqAPI.getData). Request: multipart form with part "name" (the pack name) and part "p" (the pack
 * JSON plus "interfacePath" and "userId", which ZtqService's interceptor moves into headers).
 * Response: the body as text.
 */
class RetrofitConverterFactory private constructor() : Converter.Factory() {

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        // Only parameters declared as Any are claimed; typed bodies are left to other converters.
        if (type != Any::class.java) return null
        // A non-pack argument fails with IllegalArgumentException before any form is built.
        return Converter<Any, RequestBody> { pack ->
            require(pack is BasePackUp<*>) { "not a pack: $pack" }
            val p = pack.toJSONObject()
                .put("interfacePath", pack.getInterfacePath())
                .put("userId", pack.getInterfaceUserId())
            MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("name", pack.getName())
                .addFormDataPart("p", p.toString())
                .build()
        }
    }

    /**
     * OkHttp's string() reads the whole body into memory and closes it, so the text can be read
     * only once.
     */
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? =
        if (type == String::class.java) Converter<ResponseBody, String> { it.string() } else null

    companion object {
        @JvmStatic
        fun create() = RetrofitConverterFactory()
    }
}

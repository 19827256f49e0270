/*
 * Carries the common fields of a server response and builds a failure response of any BaseResponse
 * subclass when a request throws. illegal creates the instance reflectively through
 * createInstance, then stores the throwable and, for a Retrofit HttpException, copies its status
 * into httpCode. Because exception is then non-null, isSuccessful reports false for every such
 * response. createInstance fills each constructor parameter with a zero-like value and builds
 * other non-nullable class types by calling itself.
 */
package com.solmevex.ztqcorelib.net.data.model.response

import com.google.gson.annotations.SerializedName
import retrofit2.HttpException
import kotlin.jvm.java
import kotlin.jvm.javaObjectType
import kotlin.reflect.KClass
import kotlin.reflect.jvm.isAccessible
import kotlin.reflect.typeOf

open class BaseResponse(
    @SerializedName("msg") val msg: String = "",
    @SerializedName("code") val code: Int = 0,
    @SerializedName("request") val request: String = "",
    @SerializedName("httpCode") var httpCode: Int = 200,
    var exception: Throwable? = null
) {

    /**
     * 是否成功：http code在200到299之间，并且没有异常
     */
    fun isSuccessful(): Boolean {
        // Both conditions must hold: a 404 fails, and so does a 200 that has an exception
        // attached.
        return (httpCode in 200..299) && exception == null
    }

    companion object {
        /**
         * 当响应不合法时,默认的错误码
         */
        const val CODE_EXCEPTION = -1

        /**
         * 获取非法的请求,当请求在使用过程中出现异常时,使用的响应
         */
        inline fun <reified T : BaseResponse> illegal(e: Throwable): T {
            val response = createInstance(T::class)
            return response.also {
                it.exception = e
                // Only an HttpException carries a status; for any other throwable httpCode keeps
                // the 0 that createInstance gave it.
                if (e is HttpException) {
                    it.httpCode = e.code()
                }
            }
        }

        /**
         * 通过第一个构造函数反射创建实例，各参数填入默认值
         */
        fun <T : Any> createInstance(cls: KClass<T>): T {
            // Only the first constructor in the reflected list is used.
            val kFunction = cls.constructors.first()
            val args = kFunction.parameters.associateWith { kParameter ->
                when (kParameter.type.classifier) {
                    Int::class -> 0
                    Double::class -> 0.0
                    Float::class -> 0f
                    Long::class -> 0L
                    String::class -> ""
                    Boolean::class -> false
                    Char::class -> '\u0000'
                    List::class -> emptyList<T>()
                    Set::class -> emptySet<T>()
                    Map::class -> emptyMap<T, T>()
                    java.util.UUID::class -> java.util.UUID.randomUUID()
                    java.time.LocalDate::class -> java.time.LocalDate.now()

                    java.time.LocalDateTime::class -> java.time.LocalDateTime.now()
                    java.util.Date::class -> java.util.Date()
                    Enum::class -> java.lang.Enum::class.java.enumConstants?.first()

                    else -> {
                        // Listed types are matched first, so a nullable Int? still gets 0; only
                        // unlisted nullable types such as exception's Throwable? get null.
                        if (kParameter.type.isMarkedNullable) {
                            return@associateWith null
                        } else if ((kParameter.type.classifier as KClass<*>).java.isArray) {
                            val arrayKc =
                                (kParameter.type.arguments.first().type
                                    ?: typeOf<Any>()).classifier as KClass<*>
                            java.lang.reflect.Array.newInstance(
                                arrayKc.javaObjectType,
                                0
                            )

                        } else {
                            if (!cls.java.isPrimitive
                            ) kFunction.apply { if (!isAccessible) isAccessible = true }

                            createInstance((kParameter.type.classifier as KClass<*>))
                        }
                    }
                }

            }
            // Every parameter has an argument, so declared defaults are skipped: for BaseResponse
            // this yields httpCode 0, not 200.
            return kFunction.callBy(args)
        }
    }
}

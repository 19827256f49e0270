/*
 * Exposes six Retrofit clients and their API interfaces to Hilt as singletons. Each region pairs
 * two providers: one reads a prebuilt Retrofit from ZjService or ZjV2Service, and one calls create
 * on it. The qualifier annotation on both ends ties each API to its client. All six clients share
 * the type Retrofit, so without the qualifiers Hilt would report duplicate bindings. CommonModule
 * consumes ZjV2Api from here.
 */
package com.solmevex.ztqzj.model.net.di

import com.solmevex.ztqzj.model.net.service.ZjApi
import com.solmevex.ztqzj.model.net.service.ZjCommonApi
import com.solmevex.ztqzj.model.net.service.ZjDownloadApi
import com.solmevex.ztqzj.model.net.service.ZjEncryptApi
import com.solmevex.ztqzj.model.net.service.ZjService
import com.solmevex.ztqzj.model.net.service.ZjV2Api
import com.solmevex.ztqzj.model.net.service.ZjV2Service
import com.solmevex.ztqzj.model.net.service.ZjqxfwApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import retrofit2.Retrofit

/**
 * com.solmevex.ztqzj.model.net.di.ZjNetModule
 */
@Module
@InstallIn(SingletonComponent::class)
object ZjNetModule {

    //region 基础网络服务
    @Zj
    @Provides
    @Singleton
    fun provideHttpRetrofit(): Retrofit = ZjService.retrofit

    @Provides
    @Singleton
    fun provideZjApi(@Zj retrofit: Retrofit): ZjApi {
        return retrofit.create(ZjApi::class.java)
    }
    //endregion

    //region 下载相关
    @ZjDownload
    @Provides
    @Singleton
    fun provideDownloadHttpRetrofit(): Retrofit = ZjService.downloadRetrofit

    /**
     * Without the ZjDownload qualifier on the parameter, Hilt would look for an unqualified
     * Retrofit binding, which this module does not provide.
     */
    @Provides
    @Singleton
    fun provideZjDownloadApi(@ZjDownload retrofit: Retrofit): ZjDownloadApi {
        return retrofit.create(ZjDownloadApi::class.java)
    }
    //endregion

    //region 通用接口
    @ZjCommon
    @Provides
    @Singleton
    fun provideHttpRetrofitCommon(): Retrofit = ZjV2Service.retrofitCommon

    @Provides
    @Singleton
    fun provideZjCommonApi(@ZjCommon retrofit: Retrofit): ZjCommonApi {
        return retrofit.create(ZjCommonApi::class.java)
    }
    //endregion

    //region V2 版本网络服务
    @ZjV2
    @Provides
    @Singleton
    fun provideHttpRetrofitV2(): Retrofit = ZjV2Service.retrofit

    @Provides
    @Singleton
    fun provideZjV2Api(@ZjV2 retrofit: Retrofit): ZjV2Api {
        return retrofit.create(ZjV2Api::class.java)
    }
    //endregion

    //region 气象服务相关
    @ZjQxfw
    @Provides
    @Singleton
    fun provideZjqxfwRetrofit(): Retrofit = ZjV2Service.retrofitZjqxfw
    @Provides
    @Singleton
    fun provideZjqxfwApi(@ZjQxfw retrofit: Retrofit): ZjqxfwApi {
        return retrofit.create(ZjqxfwApi::class.java)
    }
    //endregion

    //region 加密相关
    @ZjEncrypt
    @Provides
    @Singleton
    fun provideZjEncryptRetrofit(): Retrofit = ZjV2Service.retrofitZjEncrypt
    @Provides
    @Singleton
    fun provideZjEncryptApi(@ZjEncrypt retrofit: Retrofit): ZjEncryptApi {
        return retrofit.create(ZjEncryptApi::class.java)
    }
    //endregion
}

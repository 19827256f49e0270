/*
 * Builds the app-wide network graph from three prebuilt Retrofit clients. Each client is told
 * apart by a qualifier, because three unqualified Retrofit bindings of the same type would clash.
 * Each client turns into its own API interface. Only the download client goes further: DownloadApi
 * feeds NetDataSource, which feeds NetRepository, and both are singletons.
 */
package com.solmevex.ztqcorelib.net.data.di

import com.solmevex.ztqcorelib.net.data.datasource.NetDataSource
import com.solmevex.ztqcorelib.net.data.repository.NetRepository
import com.solmevex.ztqcorelib.net.data.service.DownloadApi
import com.solmevex.ztqcorelib.net.data.service.DownloadService
import com.solmevex.ztqcorelib.net.data.service.HttpApi
import com.solmevex.ztqcorelib.net.data.service.HttpService
import com.solmevex.ztqcorelib.net.data.service.ZtqAPI
import com.solmevex.ztqcorelib.net.data.service.ZtqService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object NetModule {

    @Provides
    @Singleton
    @Ztq
    fun provideZtqRetrofit(): Retrofit {
        // The client comes from ZtqService; @Singleton makes Hilt hand every consumer the first
        // value it reads.
        return ZtqService.retrofit
    }

    @Provides
    @Singleton
    fun provideZtqApi(@Ztq retrofit: Retrofit): ZtqAPI {
        return retrofit.create(ZtqAPI::class.java)
    }

    @Provides
    @Singleton
    @Http
    fun provideHttpRetrofit(): Retrofit {
        return HttpService.retrofit
    }

    /**
     * Unscoped, so every injection calls create again on the shared HTTP Retrofit.
     */
    @Provides
    fun provideHttpApi(@Http retrofit: Retrofit): HttpApi {
        return retrofit.create(HttpApi::class.java)
    }

    @Provides
    @Singleton
    @Download
    fun provideDownloadRetrofit(): Retrofit {
        return DownloadService.retrofit
    }

    /**
     * Unscoped as well, but NetDataSource is a singleton, so it keeps the first DownloadApi it
     * gets.
     */
    @Provides
    fun provideDownloadApi(@Download retrofit: Retrofit): DownloadApi {
        return retrofit.create(DownloadApi::class.java)
    }

    @Provides
    @Singleton
    fun provideNetDataSource(downloadApi: DownloadApi): NetDataSource {
        return NetDataSource(downloadApi)
    }

    @Provides
    @Singleton
    fun provideNetRepository(netDataSource: NetDataSource): NetRepository {
        return NetRepository(netDataSource)
    }
}

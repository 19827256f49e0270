/*
 * Dagger module that builds the home module's four datasource and repository pairs. Each
 * datasource wraps its network API services, and each repository takes its datasource. The weather
 * repository also takes a NetDataSource. None of the provider methods is scoped, so Dagger calls
 * them again for every injection and each consumer gets fresh instances.
 */
package com.solmevex.ztqzj.module.home.v2.data.di

import com.solmevex.ztqcorelib.net.data.datasource.NetDataSource
import com.solmevex.ztqzj.model.net.service.ZjCommonApi
import com.solmevex.ztqzj.model.net.service.ZjEncryptApi
import com.solmevex.ztqzj.model.net.service.ZjV2Api
import com.solmevex.ztqzj.model.net.service.ZjqxfwApi
import com.solmevex.ztqzj.module.home.v2.data.datasource.JcDatasource
import com.solmevex.ztqzj.module.home.v2.data.datasource.MapDatasource
import com.solmevex.ztqzj.module.home.v2.data.datasource.MineDatasource
import com.solmevex.ztqzj.module.home.v2.data.datasource.WeatherDatasource
import com.solmevex.ztqzj.module.home.v2.data.repository.JcRepository
import com.solmevex.ztqzj.module.home.v2.data.repository.MapRepository
import com.solmevex.ztqzj.module.home.v2.data.repository.MineRepository
import com.solmevex.ztqzj.module.home.v2.data.repository.WeatherRepository

import dagger.Module
import dagger.Provides

@Module
object HomeModule {
    @Provides
    fun provideWeatherDatasource(zjApi: ZjCommonApi, zjV2Api: ZjV2Api,zjQxfw: ZjqxfwApi,apiZjEncrypt: ZjEncryptApi): WeatherDatasource {
       // The argument order must match the constructor: common, V2, qxfw, then encrypt.
       return WeatherDatasource(zjApi,zjV2Api, zjQxfw,apiZjEncrypt)
    }
    @Provides
    fun provideWeatherRepository(datasource: WeatherDatasource,
                                 netDataSource: NetDataSource): WeatherRepository {
       return WeatherRepository(datasource, netDataSource)
    }
    /**
     * The Map, Jc and Mine datasources each need only ZjV2Api.
     */
    @Provides
    fun provideMapDatasource(api: ZjV2Api) = MapDatasource(api)
    @Provides
    fun provideMapRepository(datasource: MapDatasource) = MapRepository(datasource)
    @Provides
    fun provideJcDatasource(api: ZjV2Api) = JcDatasource(api)
    @Provides
    fun provideJcRepository(datasource: JcDatasource) = JcRepository(datasource)
    @Provides
    fun provideMineDatasource(api: ZjV2Api) = MineDatasource(api)
    @Provides
    fun provideMineRepository(datasource: MineDatasource) = MineRepository(datasource)

}

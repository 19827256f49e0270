/*
 * Dagger module that builds the map data chain. The two network APIs go into a MapDatasource,
 * which then goes into a MapRepository.
 */
package com.solmevex.ztqzj.module.home.v1.data.di

import com.solmevex.ztqzj.model.net.service.ZjApi
import com.solmevex.ztqzj.model.net.service.ZjDownloadApi
import com.solmevex.ztqzj.module.home.v1.data.datasource.MapDatasource
import com.solmevex.ztqzj.module.home.v1.data.repository.MapRepository

import dagger.Module
import dagger.Provides

@Module
object HomeModule {

    /**
     * Carries no scope annotation, so each injection builds a new datasource.
     */
    @Provides
    fun provideMapDatasource(
        zjApi: ZjApi,
        zjDownloadApi: ZjDownloadApi
    ): MapDatasource {
        return MapDatasource(zjApi, zjDownloadApi)
    }

    @Provides
    fun provideMapRepository(datasource: MapDatasource): MapRepository {
        return MapRepository(datasource)
    }

}

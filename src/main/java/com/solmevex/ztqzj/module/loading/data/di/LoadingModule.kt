/*
 * Builds the loading datasource from the API and wraps it in the loading repository, so injecting
 * the repository gives one backed by that API.
 */
package com.solmevex.ztqzj.module.loading.data.di

import com.solmevex.ztqzj.model.net.service.ZjV2Api
import com.solmevex.ztqzj.module.loading.data.datasource.LoadingDatasource
import com.solmevex.ztqzj.module.loading.data.repository.LoadingRepository

import dagger.Module
import dagger.Provides

@Module
object LoadingModule {

    @Provides
    fun provideLoadingDatasource(api: ZjV2Api) : LoadingDatasource {
        return LoadingDatasource(api)
    }

    @Provides
    fun provideLoadingRepository(
        datasource: LoadingDatasource
    ) : LoadingRepository {
        // No scope annotation is present, so each injection builds a new repository and
        // datasource.
        return LoadingRepository(datasource)
    }
}

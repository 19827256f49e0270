/*
 * Builds the app-wide data layer for Hilt: each datasource wraps the singleton ZjV2Api, and each
 * repository wraps its own datasource, so every injection point shares one instance of each. The
 * city, user and common chains do not depend on each other. The common repository also takes a
 * NetDataSource, which must be bound in the singleton graph or Hilt fails at compile time.
 */
package com.solmevex.ztqzj.model.di

import com.solmevex.ztqcorelib.net.data.datasource.NetDataSource
import com.solmevex.ztqzj.model.datasource.CommonDatasource
import com.solmevex.ztqzj.model.datasource.UserDatasource
import com.solmevex.ztqzj.model.datasource.ZjCityDatasource
import com.solmevex.ztqzj.model.net.service.ZjV2Api
import com.solmevex.ztqzj.model.repository.CommonRepository
import com.solmevex.ztqzj.model.repository.UserRepository
import com.solmevex.ztqzj.model.repository.ZjCityRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * com.solmevex.ztqzj.model.di.CommonModule
 */
@Module
@InstallIn(SingletonComponent::class)
object CommonModule {

    /**
     * ZjV2Api comes from ZjNetModule.provideZjV2Api, so all three datasources here receive that
     * same instance.
     */
    @Provides
    @Singleton
    fun provideCityDatasource(zjV2Api: ZjV2Api): ZjCityDatasource {
        return ZjCityDatasource(zjV2Api)
    }

    @Provides
    @Singleton
    fun provideCityRepository(cityDatasource: ZjCityDatasource): ZjCityRepository {
        return ZjCityRepository(cityDatasource)
    }
    @Provides
    @Singleton
    fun provideUserDatasource(api: ZjV2Api): UserDatasource {
        return UserDatasource(api)
    }

    @Provides
    @Singleton
    fun provideUserRepository(datasource: UserDatasource): UserRepository {
        return UserRepository(datasource)
    }
    @Provides
    @Singleton
    fun provideCommonDatasource(api: ZjV2Api): CommonDatasource {
        return CommonDatasource(api)
    }

    @Provides
    @Singleton
    fun provideCommonRepository(datasource: CommonDatasource, netDataSource: NetDataSource): CommonRepository {
        return CommonRepository(datasource, netDataSource)
    }
}

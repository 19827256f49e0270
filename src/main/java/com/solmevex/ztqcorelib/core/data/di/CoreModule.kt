/*
 * Dagger module for the city data layer, in which Dagger feeds the provided CityDatasource into
 * the CityRepository factory.
 */
package com.solmevex.ztqcorelib.core.data.di

import com.solmevex.ztqcorelib.core.data.datasource.CityDatasource
import com.solmevex.ztqcorelib.core.data.repository.CityRepository
import dagger.Module
import dagger.Provides

@Module
object CoreModule {

    /**
     * With no scope annotation, every injection gets a new instance.
     */
    @Provides

    fun provideCityDatasource(): CityDatasource {
        return CityDatasource()
    }

    @Provides

    fun provideCityRepository(
        cityDatasource: CityDatasource,
    ): CityRepository {
        return CityRepository(cityDatasource)
    }
}

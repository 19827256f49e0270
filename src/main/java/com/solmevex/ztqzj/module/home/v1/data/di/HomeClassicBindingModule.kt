package com.solmevex.ztqzj.module.home.v1.data.di

import com.solmevex.ztqzj.module.home.v1.data.repository.FakeHomeMapRepository
import com.solmevex.ztqzj.module.home.v1.data.repository.HomeMapRepository
import com.solmevex.ztqzj.module.home.v1.data.repository.MapRepository

import dagger.Binds
import dagger.Module

/**
 * 定制化实现的绑定
 */
@Module
abstract class HomeClassicBindingModule {
    /**
     * 实际实现，正式的
     */
    @Normal
    @Binds
    abstract fun bindHomeWeatherRepository(impl: MapRepository): HomeMapRepository

    /**
     * Fake实现
     */
    @Fake
    @Binds
    abstract fun bindFakeHomeWeatherRepository(impl: FakeHomeMapRepository): HomeMapRepository
}

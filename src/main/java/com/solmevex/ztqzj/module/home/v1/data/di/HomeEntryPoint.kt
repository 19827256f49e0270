/*
 * Hilt entry point on the singleton component that lets code without injection fetch MapRepository
 * directly, bypassing the qualified HomeMapRepository bindings.
 */
package com.solmevex.ztqzj.module.home.v1.data.di

import com.solmevex.ztqzj.module.home.v1.data.repository.MapRepository

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface HomeEntryPoint {

    /**
     * 直接暴露实现
     */
    fun getMapRepository(): MapRepository

}

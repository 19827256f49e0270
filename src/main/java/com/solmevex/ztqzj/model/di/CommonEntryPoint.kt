/*
 * Hilt entry point on the singleton component, letting classes that Hilt does not inject fetch the
 * shared UserRepository and CommonRepository.
 */
package com.solmevex.ztqzj.model.di

import com.solmevex.ztqzj.model.repository.CommonRepository
import com.solmevex.ztqzj.model.repository.UserRepository
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * 在非注入类中获取通用仓库的入口
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface CommonEntryPoint {
    val userRepository: UserRepository
    val commonRepository: CommonRepository
}

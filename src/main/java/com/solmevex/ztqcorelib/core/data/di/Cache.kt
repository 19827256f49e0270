package com.solmevex.ztqcorelib.core.data.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention

/**
 * 带来本地缓存的数据层依赖
 */

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class Cache

package com.solmevex.ztqcorelib.core.data.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention

/**
 * 带来网络请求的数据层依赖
 */

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class Net

package com.solmevex.ztqzj.model.net.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * com.solmevex.ztqzj.model.net.di.ZjV2
 * 专用于 V2 版本接口的 Hilt 注解
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ZjV2

package com.solmevex.ztqzj.model.net.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * com.solmevex.ztqzj.model.net.di.ZjQxfw
 * 专用于气象服务相关的API接口
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ZjQxfw

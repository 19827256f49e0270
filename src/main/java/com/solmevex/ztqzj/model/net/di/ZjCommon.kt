package com.solmevex.ztqzj.model.net.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * com.solmevex.ztqzj.model.net.di.ZjCommon
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ZjCommon

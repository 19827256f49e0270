package com.solmevex.ztqcorelib.net.data.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Marks the Retrofit taken from ZtqService, used to create ZtqAPI.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class Ztq

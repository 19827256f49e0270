/*
 * Qualifier that tells apart the Retrofit binding for downloads.
 */
package com.solmevex.ztqcorelib.net.data.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class Download

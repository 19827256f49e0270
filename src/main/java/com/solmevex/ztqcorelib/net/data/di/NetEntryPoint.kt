/*
 * Lets code that Hilt does not inject pull the singleton-scoped network objects from the
 * application graph. The three accessors return whatever NetModule provides, so their scoping
 * follows its rules.
 */
package com.solmevex.ztqcorelib.net.data.di

import com.solmevex.ztqcorelib.net.data.repository.NetRepository
import com.solmevex.ztqcorelib.net.data.service.HttpApi
import com.solmevex.ztqcorelib.net.data.service.ZtqAPI
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface NetEntryPoint {
    val ztqApi: ZtqAPI
    /**
     * NetModule does not scope HttpApi, so each read may return a new Retrofit proxy.
     */
    val httpAPi: HttpApi
    val netRepository: NetRepository
}

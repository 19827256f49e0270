/*
 * Lets code outside Hilt injection fetch the singleton-scoped Database from the Hilt component.
 */
package com.solmevex.ztqlibcore.database.data.di

import com.solmevex.ztqlibcore.database.data.Database
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface DatabaseEntryPoint {

    fun getDatabase(): Database
}

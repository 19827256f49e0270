/*
 * Supplies Database to Hilt's singleton component by passing the Application from getApplication
 * to Database.get, which returns the one lazily built instance.
 */
package com.solmevex.ztqlibcore.database.data.di

import com.solmevex.ztqcorelib.core.utils.getApplication
import com.solmevex.ztqlibcore.database.data.Database
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {

    @Provides
    fun provideDatabase(): Database {
        return Database.get(getApplication())
    }
}

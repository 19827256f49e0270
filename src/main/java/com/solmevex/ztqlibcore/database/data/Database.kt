/*
 * Wraps one Room database of pack rows keyed by string, with blocking insert and lookup calls over
 * the DAO; get must supply the Application before the lazily built instance is first read.
 */
package com.solmevex.ztqlibcore.database.data

import android.app.Application
import androidx.room.Room
import androidx.room.RoomDatabase
import com.telralor.framework.database.data.dao.PackDao
import com.telralor.framework.database.data.entity.PackEntity
import kotlinx.coroutines.runBlocking
import kotlin.LazyThreadSafetyMode

@androidx.room.Database(entities = [PackEntity::class], version = 1, autoMigrations = [], exportSchema = true)
abstract class Database : RoomDatabase() {

    abstract fun packDao(): PackDao

    fun insertPack(key: String, data: String?) {
        runBlocking {
            packDao().insertPack(PackEntity(key, data))
        }
    }

    @Throws(InterruptedException::class)
    fun getPack(key: String): String? = runBlocking {
        return@runBlocking packDao().getPackByKey(key)?.data
    }

    companion object {
        private lateinit var application: Application
        private val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            Room.databaseBuilder(
                application, Database::class.java, "database"
            ).allowMainThreadQueries().build()
        }

        /**
         * Only the first call's Application reaches the builder; later ones are stored but unused.
         */
        fun get(application: Application): Database {
            this.application = application
            return instance
        }
    }
}

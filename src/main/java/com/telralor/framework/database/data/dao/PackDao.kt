/*
 * Room access to the pack table, with replace-on-insert writes and lookup by key.
 */
package com.telralor.framework.database.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.telralor.framework.database.data.constants.TableName
import com.telralor.framework.database.data.entity.PackEntity

@Dao
interface PackDao {

    /**
     * Inserting an existing key overwrites that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPack(pack: PackEntity)

    /**
     * Returns null when no row matches the key.
     */
    @Query("SELECT * FROM ${TableName.PACK} WHERE _key = :key")
    suspend fun getPackByKey(key: String): PackEntity?
}

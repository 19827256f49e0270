package com.telralor.framework.database.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.telralor.framework.database.data.constants.TableName

/**
 * 分包表
 *
 * @property key        包名
 * @property data       包中存储的数据
 */
@Entity(tableName = TableName.PACK)
data class PackEntity(
    @PrimaryKey
    @ColumnInfo(name = "_key")
    val key: String,
    @ColumnInfo(name = "_data")
    val data: String?,
)

/*
 * Constants for the database file name and schema version.
 */
package com.telralor.framework.database.data.constants

object DatabaseConstants {

    /**
     * 数据库名称
     */
    const val DB_NAME = "database"

    /**
     * 数据库版本
     */
    const val DB_VERSION = 1
}

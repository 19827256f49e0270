/*
 * Table names shared by entities and DAO queries, such as pack.
 */
package com.telralor.framework.database.data.constants

object TableName {

    /**
     * table: pack
     */
    const val PACK = "pack"
}

/*
 * Enumerates three home map data kinds, each tagged with a Chinese name used for lookup.
 */
package com.solmevex.ztqzj.module.home.v1.data.bean.weather

enum class HomeMapDataType(val typeName: String) {
    /**监测*/
    LIVE("监测"),

    /**预报*/
    FORECAST("预报"),

    /**预警*/
    WARN("预警");

    companion object {
        /**
         * Matches on the exact typeName and returns null for a null or unknown name.
         */
        fun getTypeByName(typeName: String?): HomeMapDataType? {
            return values().firstOrNull { it.typeName == typeName }
        }
    }
}

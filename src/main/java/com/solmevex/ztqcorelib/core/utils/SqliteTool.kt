/*
 * Looks up provinces and three levels of cities in a bundled SQLite file and turns each matching
 * row into a PackLocalCity. The database asset is copied into internal storage once, and the
 * single lazily created instance then opens it. Every query method shares that instance through
 * the db field. Each query checks that db is open, binds its arguments as parameters, reads
 * columns by index and closes its cursor in finally. Lookup methods return null when no row
 * matches or any exception is thrown; list methods return whatever rows they gathered before that
 * point.
 */
package com.solmevex.ztqcorelib.core.utils

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.solmevex.ztqcorelib.core.data.bean.PackLocalCity
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

class SqliteTool {
    /**
     * Opened once in the constructor and not closed here; each query first checks isOpen and
     * returns null or an empty list when it is closed.
     */
    private val db: SQLiteDatabase
    init {
        // SQLite needs a real file path, so the asset is copied before opening; a copy failure
        // propagates out of the constructor, and the lazy instance is then not built.
        db = SQLiteDatabase.openOrCreateDatabase(copyAssetToFile("city/pcs.db").path, null)
    }
    /**
     * 将assets中的文件复制到内部存储，返回File
     */
    fun copyAssetToFile(assetFileName: String): File {
        // The asset name keeps its own folder, so "city/pcs.db" ends up at
        // filesDir/city/city/pcs.db, and mkdirs below creates both folders.
        val destFile = File(application.filesDir.toString() + "/city/", assetFileName)
        // Once the file exists, later calls return it without reading the asset again.
        if (!destFile.exists()) {
            destFile.parentFile?.mkdirs()
            val inputStream: InputStream = application.assets.open(assetFileName)
            try {
                FileOutputStream(destFile).use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
            } catch (e: Exception) {
                // Removes a partly written file so the exists check on the next call does not
                // accept it; the exception is then rethrown to the caller.
                destFile.delete()
                throw e
            } finally {
                // Closes the asset stream whether the copy succeeded or failed; the output stream
                // is already closed by use.
                inputStream.close()
            }
        }
        return destFile
    }


    /**
     * 获取福建城市信息
     */
     fun getFjCity(city: String,district: String, town: String): PackLocalCity? {
         var cursor: Cursor? = null
         try{
             if(!db.isOpen)
                 return null
             //默认为福建，查找到指定的城市
             val cityName = city.replace("市","")
             val sql = "SELECT * FROM city_lv3 WHERE NAME like ? AND CITY = ?"
             // Matching widens in up to three tries against the same city, with every "市" removed
             // from the city name. For city "福州市" and town "鼓楼区", the tries are NAME like "%鼓楼区%",
             // then "%鼓楼%", then "%<district>%", each with CITY = "福州".
             cursor = db.rawQuery(sql, arrayOf("%$town%",cityName))
             // An empty town makes the substring call throw, and the catch then yields null.
             if(cursor.count == 0){
                 //二次查找去掉最后一个字 “县、区、镇”
                 val townNoLast = town.substring(0,town.length - 1)
                 cursor = db.rawQuery(sql, arrayOf("%$townNoLast%",cityName))
             }
             if(cursor.count == 0){
                 //三次查找区
                 cursor = db.rawQuery(sql, arrayOf("%$district%",cityName))
             }
             if(cursor.count > 0){
                 // When several names match, only the first row is used.
                 cursor.moveToFirst()
                 var mLon = Double.NaN
                 var mLat = Double.NaN
                 // 以逗号间隔的字符串: n为东经 e 为北纬
                 val geom = cursor.getString(7)
                 // Column 7 holds "lon,lat". For example, "119.30,26.08" gives lon 119.30 and lat
                 // 26.08. A null or empty value, a count of parts other than two, or a part that
                 // does not parse leaves NaN.
                 if (!geom.isNullOrEmpty()) {
                    val loc = geom.split(",")
                     if (loc.size == 2) {
                         mLon = loc[0].toDoubleOrNull() ?: Double.NaN
                         mLat = loc[1].toDoubleOrNull() ?: Double.NaN
                     }
                 }
                 return PackLocalCity(
                     cursor.getString(0),cursor.getString(1),null,cursor.getString(3),cursor.getString(2),cursor.getString(4),
                     cursor.getString(5),cursor.getString(6),true, mLon, mLat
                 )
             }
         }catch (e: Exception){

         }finally {
             cursor?.close()
         }
         // Reached when all three tries find nothing or when something throws, because the empty
         // catch swallows the error.
         return null
     }

    /**
     * 根据指定的地址名称获取城市信息
     * @param province 城市名称 省
     */
     fun getProvinceByName(province: String?): PackLocalCity? {
        var cursor: Cursor? = null
        try{
            // A null or empty name returns null without querying.
            if(!province.isNullOrEmpty()){
                if(!db.isOpen)
                    return null
                val sql = "SELECT * FROM provinces WHERE CITY = ?"
                cursor = db.rawQuery(sql, arrayOf(province))
                // With no match, moveToFirst returns false and the following getString throws,
                // which the catch turns into null; with several matches, only the first row is
                // used.
                cursor.moveToFirst()
                return PackLocalCity(
                    cursor.getString(0),cursor.getString(1),null,cursor.getString(3),cursor.getString(2),cursor.getString(4),
                    cursor.getString(5) ?: "",cursor.getString(6),false
                )

            }
        }catch (e: Exception){
        }finally {
            cursor?.close()
        }
        return null
    }

    /**
     * 根据省Id获取省份信息
     * @param provinceId 城市id 省
     */
     fun getProvinceById(provinceId: String?): PackLocalCity? {
        var cursor: Cursor? = null
        try{
            // Follows the same flow as getProvinceByName, keyed on the ID column; an unknown ID
            // also ends in the caught exception and null.
            if(!provinceId.isNullOrEmpty()){
                if(!db.isOpen)
                    return null
                val sql = "SELECT * FROM provinces WHERE ID = ?"
                cursor = db.rawQuery(sql, arrayOf(provinceId))
                cursor.moveToFirst()
                return PackLocalCity(
                    cursor.getString(0),cursor.getString(1),null,cursor.getString(3),cursor.getString(2),cursor.getString(4),
                    cursor.getString(5) ?: "",cursor.getString(6),false
                )

            }
        }catch (e: Exception){
        }finally {
            cursor?.close()
        }
        return null
    }

    /**
     * 根据市Id获取信息
     * @param cityId 市Id
     */
     fun getLv1CityById(cityId: String?): PackLocalCity? {
        var cursor: Cursor? = null
        try{
            if(!cityId.isNullOrEmpty()){
                if(!db.isOpen)
                    return null
                // Looks up one row of city_lv1 by ID; an unknown ID reaches getString on an empty
                // cursor and returns null through the catch.
                val sql = "SELECT * FROM city_lv1 WHERE ID = ?"
                cursor = db.rawQuery(sql, arrayOf(cityId))
                cursor.moveToFirst()
                return PackLocalCity(
                    cursor.getString(0),cursor.getString(1),null,cursor.getString(3),cursor.getString(2),cursor.getString(4),
                    cursor.getString(5) ?: "",cursor.getString(6),true
                )

            }
        }catch (e: Exception){
        }finally {
            cursor?.close()
        }
        return null
    }

    /**
     * 根据市Id获取信息
     * @param cityId 市Id
     */
     fun getLv2CityById(cityId: String?): PackLocalCity? {
        var cursor: Cursor? = null
        try{
            if(!cityId.isNullOrEmpty()){
                if(!db.isOpen)
                    return null
                // Follows the same pattern against city_lv2, with the same null result for a null,
                // empty or unknown ID.
                val sql = "SELECT * FROM city_lv2 WHERE ID = ?"
                cursor = db.rawQuery(sql, arrayOf(cityId))
                cursor.moveToFirst()
                return PackLocalCity(
                    cursor.getString(0),cursor.getString(1),null,cursor.getString(3),cursor.getString(2),cursor.getString(4),
                    cursor.getString(5) ?: "",cursor.getString(6),true
                )
            }
        }catch (e: Exception){
        }finally {
            cursor?.close()
        }
        return null
    }

    /**
     * 根据市Id获取信息
     * @param cityId 市Id
     */
    fun getLv3CityById(cityId: String?): PackLocalCity? {
        var cursor: Cursor? = null
        try{
            if(!cityId.isNullOrEmpty()){
                if(!db.isOpen)
                    return null
                val sql = "SELECT * FROM city_lv3 WHERE ID = ?"
                cursor = db.rawQuery(sql, arrayOf(cityId))
                cursor.moveToFirst()
                // Both coordinates stay 0.0 when column 7 is null or a part does not parse.
                var lon = 0.0
                var lat = 0.0
                val geo = cursor.getString(7)
                if(geo != null) {
                    //经度，纬度
                    val loc = geo.split(",")
                    // A value without a comma has no loc[1], so this throws and the whole lookup
                    // returns null.
                    lon = loc[1].toDoubleOrNull() ?: 0.0
                    lat = loc[0].toDoubleOrNull() ?: 0.0
                }

                return PackLocalCity(
                    cursor.getString(0),cursor.getString(1),null,cursor.getString(3),cursor.getString(2),cursor.getString(4),
                    cursor.getString(5) ?: "",cursor.getString(6),true,lat, lon,lon,lat
                )

            }
        }catch (e: Exception){
        }finally {
            cursor?.close()
        }
        return null
    }

    /**
     * 获取全部一级市
     */
     fun getLv1CityList(): List<PackLocalCity> {
        val cityList = mutableListOf<PackLocalCity>()
        var cursor: Cursor? = null
        try{
            if(!db.isOpen)
                return cityList
            val sql = "SELECT * FROM city_lv1"
            cursor = db.rawQuery(sql, null)
            // The cursor starts before the first row, so an empty table gives an empty list; an
            // exception mid-loop keeps the rows added so far.
            while (cursor.moveToNext()){
                cityList.add(
                    PackLocalCity(
                        cursor.getString(0),cursor.getString(1),null,cursor.getString(3),cursor.getString(2),cursor.getString(4),
                        cursor.getString(5) ?: "",cursor.getString(6),true
                    )
                )
            }
        }catch (e: Exception){
        }finally {
            cursor?.close()
        }
        return cityList
    }

    /**
     * 获取指定省的一级市
     * @param parentId 父级id 省id
     */
    fun getLv2CityList(parentId: String?): List<PackLocalCity> {
        val cityList = mutableListOf<PackLocalCity>()
        // A null or empty parent id returns an empty list without touching the database.
        if(parentId.isNullOrEmpty()) return cityList
        var cursor: Cursor? = null
        try{
            if(!db.isOpen)
                return cityList
            val sql = "SELECT * FROM city_lv2 WHERE PARENT_ID = ?"
            cursor = db.rawQuery(sql, arrayOf(parentId))
            while (cursor.moveToNext()){
                cityList.add(
                    PackLocalCity(
                        cursor.getString(0),cursor.getString(1),null,cursor.getString(3),cursor.getString(2),cursor.getString(4),
                        cursor.getString(5) ?: "",cursor.getString(6),true
                    )
                )
            }
        }catch (e: Exception){
        }finally {
            cursor?.close()
        }
        return cityList
    }

    /**
     * 获取指定市下面的区县
     * @param parentId 父级id 一级市id
     */
    fun getLv3CityList(parentId: String?): List<PackLocalCity> {
        val cityList = mutableListOf<PackLocalCity>()
        if(parentId.isNullOrEmpty()) return cityList
        var cursor: Cursor? = null
        try{
            if(!db.isOpen)
                return cityList
            val sql = "SELECT * FROM city_lv3 WHERE PARENT_ID = ?"
            cursor = db.rawQuery(sql, arrayOf(parentId))
            while (cursor.moveToNext()){
                var lon = 0.0
                var lat = 0.0
                // Coordinates are parsed as in getLv3CityById, but a failure on one row here stops
                // the loop and returns only the rows before it.
                val geo = cursor.getString(7)
                if(geo != null) {
                    //经度，纬度
                    val loc = geo.split(",")
                    lon = loc[1].toDoubleOrNull() ?: 0.0
                    lat = loc[0].toDoubleOrNull() ?: 0.0
                }
                cityList.add(
                    PackLocalCity(
                        cursor.getString(0),cursor.getString(1),null,cursor.getString(3),cursor.getString(2),cursor.getString(4),
                        cursor.getString(5) ?: "",cursor.getString(6),true,lat, lon,lon,lat
                    )
                )
            }
        }catch (e: Exception){
        }finally {
            cursor?.close()
        }
        return cityList
    }

    /**
     * 获取指定城市的省，市,区县名称
     */
     fun getAllCity(province: String,city: String, district: String): PackLocalCity? {
        // Resolves the province first; if none matches, pId is null and the method returns null
        // without querying citylist.
        val provinceCity = getProvinceByName(province)
        var cursor: Cursor? = null
        val pId = provinceCity?.ID
        if(!pId.isNullOrEmpty()){
            try{
                if(db.isOpen){
                    val sql = "SELECT * FROM citylist WHERE PARENT_ID = ?"
                    cursor = db.rawQuery(sql, arrayOf(pId))
                    //遍历出匹配的城市
                    val isHave = cursor.moveToFirst()
                    if(isHave){
                        do{
                            val name = cursor.getString(1)
                            // A row matches when its name and the district or city contain one
                            // another in either direction, and the first matching row wins, so row
                            // order decides ties. For name "鼓楼" and district "鼓楼区",
                            // district.contains(name) is true. An empty district or city matches
                            // every non-null name, since any string contains "".
                            if(name != null && (name.contains(district) || district.contains(name) || name.contains(city) || city.contains(name))){
                                //经度，纬度
                                var lon = Double.NaN
                                var lat = Double.NaN
                                // Coordinates are parsed as in getFjCity: longitude first, and NaN
                                // when the value is empty, has other than two parts or does not
                                // parse.
                                val geo = cursor.getString(7)
                                if(!geo.isNullOrEmpty()) {
                                    //经度，纬度
                                    val loc = geo.split(",")
                                    if(loc.size == 2){
                                        lon = loc[0].toDoubleOrNull() ?: Double.NaN
                                        lat = loc[1].toDoubleOrNull() ?: Double.NaN
                                    }
                                }
                                // Returning here still runs finally, so the cursor is closed.
                                return PackLocalCity(
                                    cursor.getString(0),cursor.getString(1),null,cursor.getString(3),cursor.getString(2),cursor.getString(4),
                                    cursor.getString(5) ?: "",cursor.getString(6),true,
                                    lon,lat
                                )
                            }
                        }while (cursor.moveToNext())
                    }
                }
            }catch (_: Exception){
            }finally {
                cursor?.close()
            }
        }
        return null
    }

    companion object {
        /**
         * by lazy is synchronized by default, so the asset copy and database open happen once, on
         * first access to instance, even with several threads.
         */
        val instance by lazy { SqliteTool() }
    }
}

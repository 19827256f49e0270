/*
 * Gson deserializer that builds a CityBeanV2 from a JSON object. It reads ID, NAME and PINGYIN as
 * strings, using empty strings when they are absent, and turns the "lng,lat" LOCATION string into
 * a LatLng. The nested "cities" and "districts" arrays are deserialized through the Gson context
 * and merged into CHILDREN.
 */
package com.solmevex.ztqzj.model.datasource

import com.amap.api.maps.model.LatLng
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.solmevex.ztqzj.model.bean.CityBeanV2
import java.lang.reflect.Type

// 自定义反序列化器
internal class CityBeanDeserializer : JsonDeserializer<CityBeanV2> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): CityBeanV2 {
        val cityBean = CityBeanV2()

        // A null element skips all of this, so the bean keeps whatever values its constructor set.
        json?.asJsonObject?.let { jsonObject ->
            cityBean.ID = jsonObject.get("ID")?.asString ?: ""
            cityBean.NAME = jsonObject.get("NAME")?.asString ?: ""
            cityBean.PINGYIN = jsonObject.get("PINGYIN")?.asString ?: ""
            // "LOCATION" is "lng,lat"
            cityBean.LOCATION = jsonObject.get("LOCATION")?.asString?.let {
                val parts = it.split(",")
                // A LOCATION without exactly two comma parts, such as "119.3,26.1,0", gives null.
                if (parts.size == 2) {
                    val lng = parts[0].toDoubleOrNull()
                    val lat = parts[1].toDoubleOrNull()
                    if (lng != null && lat != null) {
                        // LatLng takes latitude first, so "119.3,26.1" becomes LatLng(26.1,
                        // 119.3).
                        LatLng(lat, lng)
                    } else {
                        null
                    }
                } else {
                    null
                }
            }

            val type = TypeToken.getParameterized(
                MutableList::class.java,
                CityBeanV2::class.java
            ).type
            val children = mutableListOf<CityBeanV2>()

            if (jsonObject.has("cities")) {
                val cities: List<CityBeanV2>? = context?.deserialize(jsonObject["cities"], type)
                cities?.let { children.addAll(it) }
            }

            // Districts are added after cities, so a node with both keys lists its cities first;
            // with neither key, CHILDREN is empty.
            if (jsonObject.has("districts")) {
                val districts: List<CityBeanV2>? = context?.deserialize(jsonObject["districts"], type)
                districts?.let { children.addAll(it) }
            }
            cityBean.CHILDREN = children
        }

        return cityBean
    }
}

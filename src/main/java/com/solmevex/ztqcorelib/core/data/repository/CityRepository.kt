/*
 * Thin repository that forwards every call to the injected CityDatasource without caching or
 * changing results. It covers the main and default city, a stream of the located city, name
 * formatting, lookups at three city levels, child lists by parent id, and reverse geocoding of a
 * map point.
 */
package com.solmevex.ztqcorelib.core.data.repository

import com.amap.api.maps.model.LatLng
import com.amap.api.services.geocoder.RegeocodeAddress
import com.solmevex.ztqcorelib.core.data.bean.PackLocalCity
import com.solmevex.ztqcorelib.core.data.datasource.CityDatasource
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class CityRepository @Inject constructor(
    private val cityDatasource: CityDatasource
) {

    /**
     * May return null. The InterruptedException declaration is for Java callers, since the
     * datasource call can block.
     */
    @Throws(InterruptedException::class)
    fun getMainCity(): PackLocalCity? {
        return cityDatasource.getMainCity()
    }

    /**
     * Unlike getMainCity, this returns a non-null city.
     */
    fun getDefaultCity(): PackLocalCity {
        return cityDatasource.getDefaultCity()
    }

    /**
     * Blocks like getMainCity, so it declares the same InterruptedException.
     */
    @Throws(InterruptedException::class)
    fun setMainCity(city: PackLocalCity) {
        cityDatasource.setMainCity(city)
    }

    fun getLocationCityFlow(): Flow<PackLocalCity?> {
        return cityDatasource.getLocationCity()
    }

    fun getCityNameFormat(city: PackLocalCity?): String {
        return cityDatasource.getCityNameFormat(city)
    }

    fun getLv1CityById(cityId: String?): PackLocalCity? {
        return cityDatasource.getLv1CityById(cityId)
    }

    fun getLv2CityById(cityId: String?): PackLocalCity? {
        return cityDatasource.getLv2CityById(cityId)
    }

    fun getLv3CityById(cityId: String?): PackLocalCity? {
        return cityDatasource.getLv3CityById(cityId)
    }

    /**
     * The AMap reverse-geocode result comes back as a Flow, so the work depends on collection.
     */
    fun searchAddressByPoint(point: LatLng): Flow<RegeocodeAddress> {
        return cityDatasource.searchAddressByPoint(point)
    }

    /**
     * Both the list and its entries may be null, as the datasource returns them.
     */
    fun getLv1CityList(): List<PackLocalCity?>? {
        return cityDatasource.getLv1CityList()
    }

    /**
     * Lists the children of the given parent id. Lv3 works the same way one level down.
     */
    fun getLv2CityList(parentId: String?): List<PackLocalCity?>? {
        return cityDatasource.getLv2CityList(parentId)
    }

    fun getLv3CityList(parentId: String?): List<PackLocalCity?>? {
        return cityDatasource.getLv3CityList(parentId)
    }
}

/*
 * Checks the city repository's location flow. With no fix it yields null, and getDefaultCity then
 * supplies the city. With a GPS fix near a district it yields that district, carrying the fix's
 * coordinates, and caches it. searchAddressByLatLng maps each position to its district. Values are
 * taken with firstOnLooper, because the answers arrive on the main looper.
 */
package com.solmevex.ztqzj

import android.Manifest
import android.location.Location
import android.location.LocationManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The user's place: Android's location service (through the AMap stand-in) and reverse geocoding. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class LocationTest {

    private val app get() = RuntimeEnvironment.getApplication() as TestApp

    @Test
    fun locationFlowYieldsTheDistrictOfThePositionElseTheDefaultCity() {
        // Location is allowed before any call, so the null in the first step comes from having no
        // fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val repo = app.graph.cityRepository
        // no position: the flow yields null, for which the app shows the default city
        assertEquals("330111", (repo.getLocationCityFlow().firstOnLooper() ?: repo.getDefaultCity())?.ID)

        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            // The fix is set slightly off the district's point, so LOCATION must carry the fix's
            // own latitude, not the district's.
            latitude = XIHU.latitude + 0.003
            longitude = XIHU.longitude - 0.002
            time = System.currentTimeMillis()
        }
        // Becomes the GPS provider's last known location, the fix the next flow reads.
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
        val city = repo.getLocationCityFlow().firstOnLooper()!!
        assertEquals(listOf("330106", "西湖区", fix.latitude), listOf(city.ID, city.NAME, city.LOCATION?.latitude))
        // The same city must be served from the cache without a new fix.
        assertEquals(city, repo.getLocationCityFromCache())
    }

    @Test
    fun searchAddressByLatLngGivesTheDistrictOfEachPosition() {
        val repo = app.graph.cityRepository
        // Each search yields a pair; only its first element, the city, is compared.
        val found = listOf(XIHU, LUCHENG).map { repo.searchAddressByLatLng(it).firstOnLooper()!!.first }
        assertEquals(listOf("330106" to "西湖区", "330302" to "鹿城区"), found.map { it.ID to it.NAME })
    }
}

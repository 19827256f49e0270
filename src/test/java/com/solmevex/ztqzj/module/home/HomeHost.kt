/*
 * Shared setup for the home screen tests. install clears the DataStore preferences and calls
 * forgetFileProviderRoots, then saves a main city and any family cities through the city
 * repository. signIn logs in through the application's UserRepository. locateAt and placePhoneAt
 * set a GPS fix. openMain builds MainActivity and records its controller, and waitUntil runs the
 * main looper until a condition holds. Opened controllers are object state that outlives a test,
 * so closeAll must run after each one.
 */
package com.solmevex.ztqzj.module.home

import com.solmevex.ztqzj.ui.forgetFileProviderRoots
import android.Manifest
import android.location.Location
import android.location.LocationManager
import androidx.datastore.preferences.core.edit
import com.solmevex.ztqcorelib.core.utils.dataStore
import com.solmevex.ztqzj.model.bean.CityBeanV2
import com.solmevex.ztqzj.model.di.CommonEntryPoint
import com.solmevex.ztqzj.model.di.CommonModule
import com.solmevex.ztqzj.model.net.di.ZjNetModule
import com.solmevex.ztqzj.model.net.response.Result
import com.solmevex.ztqzj.module.home.v2.ui.activity.MainActivity
import dagger.hilt.android.EntryPointAccessors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/**
 * The home screens as the app reaches them: a fresh install whose main city is saved as the city
 * picker's result is (ZjCityRepository.setMainCity + addMainCityList), a user signed in through
 * UserRepository as LoginActivity does, then MainActivity. Needs the server stand-in
 * (-Dstub.smsCode=123456).
 */
object HomeHost {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * One API, built on first use and reused; cities is a getter, so each access builds a new
     * repository on that same API.
     */
    val api by lazy { ZjNetModule.provideZjV2Api(ZjNetModule.provideHttpRetrofitV2()) }
    val cities get() = CommonModule.provideCityRepository(CommonModule.provideCityDatasource(api))

    /** Nothing saved but [main] as the main city and [family] as the family (亲情) cities. */
    fun install(main: String, vararg family: String): CityBeanV2 {
        // Every preference is cleared first, so nothing saved by an earlier test remains.
        runBlocking { app.dataStore.edit { it.clear() } }
        forgetFileProviderRoots()
        // !! throws if the code is not in the city database.
        val city = cities.getTownByCityCode(main)!!
        cities.setMainCity(city)
        cities.addMainCityList(city)
        // Family cities are saved only when given; otherwise they stay cleared.
        if (family.isNotEmpty()) cities.saveFamilyCityList(family.map { cities.getTownByCityCode(it)!! })
        return city
    }

    /** Signs in with the code the stand-in sends: phones starting 1390000 are decision (JC) users. */
    fun signIn(phone: String) = runBlocking {
        // Taken from the application's entry point, so the login lands in the same UserRepository
        // the app reads.
        val users = EntryPointAccessors.fromApplication(app, CommonEntryPoint::class.java).userRepository
        // The send call's result is not checked; it only has to run before the login.
        users.sendVerifyCodeFlow(phone).first()
        (users.smsLoginFlow(phone, "123456").first() as Result.Success).data
    }

    /** Location allowed, and Android's location service at [city]. */
    fun locateAt(city: CityBeanV2) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The city must carry a LOCATION, or !! throws.
        placePhoneAt(city.LOCATION!!.latitude, city.LOCATION!!.longitude)
    }

    /** Android's location service at [lat]/[lon], as a GPS fix taken now. */
    fun placePhoneAt(lat: Double, lon: Double) {
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lon; time = System.currentTimeMillis() }
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
    }

    /**
     * Kept across tests so closeAll can destroy what openMain created.
     */
    private val opened = ArrayList<ActivityController<MainActivity>>()

    /**
     * setup() takes the activity through create, start and resume before it is recorded.
     */
    fun openMain(): ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened.add(it) }

    /** Destroys what the test opened, so its screens leave EventBus before the next test posts. */
    fun closeAll() {
        // Lifecycle order is pause, stop, destroy; clearing the list keeps a later closeAll from
        // destroying twice.
        opened.forEach { it.pause().stop().destroy() }
        opened.clear()
    }

    /** Runs the main looper (the network answers on its own threads) until [done], at most 20 s. */
    fun waitUntil(what: String, done: () -> Boolean) {
        // A wall-clock deadline, because the network answers on real threads.
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            // Advances the looper clock by 100 ms and runs what falls due, so delayed posts run
            // too.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            if (done()) return
            Thread.sleep(20)
        }
        // The failure names what never appeared.
        fail("not shown: $what")
    }
}

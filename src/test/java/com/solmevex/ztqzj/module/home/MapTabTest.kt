/*
 * Drives the weather map under Robolectric. Each test installs a place, opens the main activity,
 * switches to the map and waits until its views are filled before asserting. The v2 map is reached
 * through the map tab. The v1 map is attached by hand in a fragment transaction. The share and
 * wind tests share openMapAtTheUsersPlace, which returns as soon as the info window has a title.
 * The wind test then writes a colour-spot frame into the map fragment's WeatherViewModel and reads
 * one point back.
 */
package com.solmevex.ztqzj.module.home

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.RadioButton
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.model.LatLng
import com.solmevex.ztqzj.module.home.HomeHost.install
import com.solmevex.ztqzj.module.home.HomeHost.locateAt
import com.solmevex.ztqzj.module.home.HomeHost.openMain
import com.solmevex.ztqzj.module.home.HomeHost.waitUntil
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.MapFbtBean
import com.solmevex.ztqzj.module.home.v2.ui.activity.MainActivity
import com.solmevex.ztqzj.module.home.v2.ui.fragment.HomeMapFragment
import com.solmevex.ztqzj.module.home.v2.ui.viewmodel.WeatherViewModel
import java.io.File
import java.util.concurrent.TimeUnit
import org.calletia.qxjcfw.digitalmeteorology.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import com.solmevex.ztqzj.module.home.v1.ui.fragment.HomeMapFragment as ClassicMapFragment

/** The weather map: the v2 map of the 天气地图 tab (with a tapped point and share), and the v1 (classic) map, which no screen opens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "zh-rCN")
class MapTabTest {

    @After
    fun close() = HomeHost.closeAll()

    @Test
    fun mapTabShowsTheRainAtTheUsersPlaceThenTheChosenElement() {
        locateAt(install("330106"))
        val main = openMain().get()
        main.findViewById<View>(R.id.rb_weather_map).performClick()
        // Each part loads on its own, so the wait checks all of them: the info window title, four
        // cards, the end time of the frames, and a legend that has been laid out with a height
        // above zero.
        waitUntil("the rain map at the user's place") {
            main.findViewById<View>(R.id.mapview)?.findViewById<TextView>(R.id.tv_title)?.text?.isNotEmpty() == true &&
                main.findViewById<RecyclerView>(R.id.rv_card).childCount == 4 && main.findViewById<TextView>(R.id.tv_end).text.isNotEmpty() &&
                main.findViewById<View>(R.id.legend_view).height > 0
        }
        val map = main.findViewById<View>(R.id.mapview)
        val seekbar = main.findViewById<SeekBar>(R.id.seekbar)
        val cards = main.findViewById<RecyclerView>(R.id.rv_card)
        // the info window over the located point: its address and rain tip
        assertEquals("西湖区北山街道", map.text(R.id.tv_title))
        assertTrue(map.text(R.id.tv_tips).startsWith("杭州市西湖区"))
        // frames of the minute rain, their times and legend
        assertEquals(11, seekbar.max)
        assertTrue((seekbar.parent as View).let { it.text(R.id.tv_start).isNotEmpty() && it.text(R.id.tv_end).isNotEmpty() })
        assertTrue(main.findViewById<View>(R.id.legend_view).height > 0)
        // cards for the point: live weather, hourly, week
        assertEquals("实况天气", cards.getChildAt(0).text(R.id.tv_title))
        assertTrue(cards.getChildAt(0).text(R.id.tv_temp).isNotEmpty())

        // Choosing temperature changes both the value in the info window and the frames, so the
        // wait checks the ℃ suffix and the new frame count together.
        main.findViewById<View>(R.id.rb_temperature).performClick()
        waitUntil("the temperature at the point, hourly") { map.text(R.id.tv_content).endsWith("℃") && seekbar.max == 23 }
    }

    @Test
    fun classicMapShowsTheElementCardOfTheUsersPlace() {
        locateAt(install("330106"))
        val main = openMain().get()
        val fragments = main.supportFragmentManager
        // Every fragment is hidden first so the classic map is the one shown; commitNow applies
        // each transaction at once, so the view lookups below already find its views.
        fragments.beginTransaction().apply { fragments.fragments.forEach { hide(it) } }.commitNow()
        fragments.beginTransaction().add(R.id.fragment_container, ClassicMapFragment()).commitNow()
        val cards = main.findViewById<RecyclerView>(R.id.rv_card)
        val legend = main.findViewById<View>(R.id.legend_view)
        waitUntil("the rain card of the place") { cards.childCount > 0 && cards.getChildAt(0).text(R.id.tv_address).isNotEmpty() && legend.height > 0 }

        // The two spinners start on 监测 and 实况 and rain is the checked element, so the first card
        // names 雨量 and gives the full address of the located place.
        assertEquals(listOf("监测", "实况"), listOf(R.id.spinner_type, R.id.spinner_time).map { (main.findViewById<Spinner>(it).selectedView as TextView).text.toString() })
        assertTrue(main.findViewById<RadioButton>(R.id.rb_rain).let { it.isShown && it.isChecked })
        assertEquals("雨量", cards.getChildAt(0).text(R.id.tv_element_name))
        assertEquals("浙江省杭州市西湖区北山街道", cards.getChildAt(0).text(R.id.tv_address))
    }

    @Test
    fun shareSendsTheMapImageThroughTheFileProvider() {
        val main = openMapAtTheUsersPlace()
        val map = main.findViewById<View>(R.id.mapview)
        // single() fails unless exactly one v2 map fragment is attached; the share button is
        // looked up in that fragment's view.
        val page = main.supportFragmentManager.fragments.filterIsInstance<HomeMapFragment>().single().requireView()
        page.findViewById<View>(R.id.iv_share).performClick()
        // Runs the posted share work so the chooser has been started before it is read.
        ShadowLooper.idleMainLooper()
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val image = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("org.calletia.qxjcfw.digitalmeteorology.provider", image.authority)
        // The image is read back from the cache directory under the URI's last path segment.
        val shot = File(main.cacheDir, image.lastPathSegment!!).inputStream().use { BitmapFactory.decodeStream(it) }
        // the map, its panel and the footer as one image
        assertTrue(shot.width == map.width && shot.height > map.height)
    }

    @Test
    fun windAtAPointIsNamedByTheSectorAroundItsDirection() {
        val main = openMapAtTheUsersPlace()
        val viewModel = ViewModelProvider(main.supportFragmentManager.fragments.filterIsInstance<HomeMapFragment>().single())[WeatherViewModel::class.java]
        // Packs a value into one pixel, high byte in red and low byte in green: 10000 becomes red
        // 39, green 16, since 39 × 256 + 16 = 10000.
        fun cell(value: Int) = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).apply { setPixel(0, 0, Color.rgb(value shr 8, value and 0xff, 0)) }
        // a one-cell frame over the point; a value is stored in tenths, offset by 10000
        fun windAt(degrees: Int): String {
            // The frame spans latitudes 29 to 31 and longitudes 119.5 to 121, so the point read
            // below falls in its only cell. dataBitmap holds 10000, zero in the stated encoding,
            // and dataDBitmap holds the direction: 350 degrees is stored as 13500, that is red 52,
            // green 188.
            viewModel.currentColorSpot.value = MapFbtBean(minLatitude = 29.0, minLongitude = 119.5, maxLatitude = 31.0, maxLongitude = 121.0,
                dataBitmap = cell(10000), dataDBitmap = cell(10000 + degrees * 10), fbtOptions = null)
            return viewModel.getValueByLatlng(LatLng(30.25, 120.15))!!.value2
        }
        // 350 and 10 lie on either side of north and both read 北风, while 44 already reads 东北风; so
        // each name covers a sector around its direction rather than starting at it.
        assertEquals(listOf("北风", "北风", "东北风", "东风"), listOf(350, 10, 44, 100).map(::windAt))
    }

    /**
     * Returns once the info window has a title; the cards, frames and legend may still be loading.
     */
    private fun openMapAtTheUsersPlace(): MainActivity {
        locateAt(install("330106"))
        val main = openMain().get()
        main.findViewById<View>(R.id.rb_weather_map).performClick()
        waitUntil("the info window at the user's place") { main.findViewById<View>(R.id.mapview)?.findViewById<TextView>(R.id.tv_title)?.text?.isNotEmpty() == true }
        return main
    }

    /**
     * Throws if there is no view with that id, because the lookup result is used without a null
     * check.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
}

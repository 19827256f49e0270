package com.solmevex.ztqzj.module.home

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.solmevex.ztqzj.model.net.response.Result
import com.solmevex.ztqzj.module.home.HomeHost.install
import com.solmevex.ztqzj.module.home.HomeHost.openMain
import com.solmevex.ztqzj.module.home.HomeHost.waitUntil
import kotlinx.coroutines.runBlocking
import org.calletia.qxjcfw.digitalmeteorology.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The weather tab of a user who is not signed in: the city pager and one city's cards. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "zh-rCN-w360dp-h2400dp") // a tall phone, so every card is laid out
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as on a phone
class WeatherTabTest {

    @After
    fun close() = HomeHost.closeAll()

    @Test
    fun cityPagerHasAPageForTheMainAndEachFamilyCityAndTitlesTheOneShown() {
        install("330106", "330203")
        val main = openMain().get()
        val pager = main.findViewById<ViewPager2>(R.id.vp_city)
        val title = main.findViewById<TextView>(R.id.tv_city_name)
        waitUntil("two city pages") { pager.adapter?.itemCount == 2 && title.text == "杭州市 西湖区" }
        assertEquals("天气", main.findViewById<TextView>(R.id.rb_jc).text)
        assertEquals(View.VISIBLE to 2, main.findViewById<ViewGroup>(R.id.rg_city_list).let { it.visibility to it.childCount })

        pager.currentItem = 1
        waitUntil("the family city's title") { title.text == "宁波市 海曙区" }
        waitUntil("the update time") { texts(main.findViewById(R.id.layout_title)).any { it.endsWith("发布") } }
    }

    @Test
    fun cardsShowLiveHourlyWeekIndexScienceBannerAndWarningsOfTheCity() {
        // a district with warnings today, so the warning cards show
        val (city, warnings) = listOf("330111", "330203", "330302", "330402", "330602", "331102", "330106", "330102")
            .map { HomeHost.cities.getTownByCityCode(it)!! }
            .map { it to runBlocking { HomeHost.api.getActiveWarn(it.LOCATION!!.longitude, it.LOCATION!!.latitude, it.ID) } }
            .map { (c, r) -> c to (r as Result.Success).data.orEmpty() }
            .first { it.second.isNotEmpty() }
        install(city.ID)
        val root = openMain().get().findViewById<View>(R.id.rvCard)
        waitUntil("the cards filled") { root.find<RecyclerView>(R.id.rv_list, 1)?.adapter?.itemCount == 3 }

        // live weather, with the rain tip for the place
        assertTrue(root.text(R.id.tv_temperature_integer).isNotEmpty() && root.text(R.id.tv_weather_desc).isNotEmpty())
        assertTrue(root.text(R.id.tv_tips), root.text(R.id.tv_tips).contains(city.NAME))
        assertEquals(listOf(true, true), listOf(R.id.tv_sunrise_value, R.id.tv_sunset_value).map { root.text(it).matches(Regex("\\d\\d:\\d\\d")) })
        assertTrue(root.find<View>(R.id.layout_banner)!!.isShown)
        // hourly: 24 hours, drawn as the chart
        assertEquals(24, root.find<RecyclerView>(R.id.rv_hour)!!.adapter!!.itemCount)
        assertTrue(root.find<View>(R.id.chart_v2)!!.isShown)
        // seven days: today, tomorrow, then weekdays, each with its day weather shown
        val week = root.find<RecyclerView>(R.id.rv_week)!!
        assertEquals(7, week.adapter!!.itemCount)
        assertEquals(listOf("今天", "明天"), (0..1).map { week.getChildAt(it).text(R.id.tv_week) })
        assertTrue(week.getChildAt(2).text(R.id.tv_week).matches(Regex("周.")))
        assertTrue(week.getChildAt(0).find<View>(R.id.tv_weather_day)!!.let { it.isShown && it.height > 0 })
        // life indices and science articles
        assertEquals("穿衣指数", root.find<RecyclerView>(R.id.rv_list)!!.getChildAt(0).text(R.id.tv_name))
        assertEquals(6, root.find<RecyclerView>(R.id.rv_list)!!.adapter!!.itemCount)
        assertTrue(root.find<View>(R.id.tv_more)!!.isShown)

        // the city's warnings, and the detail of one when tapped
        val warn = root.find<ViewPager2>(R.id.vp_warn)!!
        assertTrue(root.find<View>(R.id.layout_warn)!!.isShown)
        assertEquals(warnings.size, warn.adapter!!.itemCount)
        warn.find<View>(R.id.layout)!!.performClick()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!
        assertTrue(popup.isShowing)
        assertEquals(warnings[0].subTitle, popup.contentView.text(R.id.tv_title))
        assertEquals(warnings[0].yjContent, popup.contentView.text(R.id.tv_desc))
    }

    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())

    /** The [nth] view with that id, depth first (ids repeat between cards). */
    private fun <T : View> View.find(id: Int, nth: Int = 0): T? {
        val all = ArrayList<View>()
        fun walk(v: View) {
            if (v.id == id) all.add(v)
            if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        walk(this)
        @Suppress("UNCHECKED_CAST") return all.getOrNull(nth) as T?
    }

    private fun View.text(id: Int) = find<TextView>(id)!!.text.toString()
}

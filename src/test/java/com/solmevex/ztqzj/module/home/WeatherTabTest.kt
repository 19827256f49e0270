/*
 * Exercises the weather tab for a signed-out user, with native graphics so text is measured and
 * cards get real sizes. Tests install one or more places, open the main activity and wait for the
 * city pager and its card list to fill. Nested views are located with find, which walks the whole
 * tree because card ids repeat. The city-manager test sends each CityManagerActivity result back
 * into the main activity. It then checks that the pager, the dots and the resumed page agree. Pull
 * to refresh, share and locate me each drive the real views, then read what the app started or
 * displayed.
 */
package com.solmevex.ztqzj.module.home

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.solmevex.ztqzj.model.net.response.Result
import com.solmevex.ztqzj.module.city.ui.activity.CityManagerActivity
import com.solmevex.ztqzj.module.home.v1.ui.adapter.HomeWeatherFragmentAdapter
import com.solmevex.ztqzj.module.home.HomeHost.install
import com.solmevex.ztqzj.module.home.HomeHost.locateAt
import com.solmevex.ztqzj.module.home.HomeHost.openMain
import com.solmevex.ztqzj.module.home.HomeHost.waitUntil
import com.solmevex.ztqzj.module.home.v2.ui.fragment.HomeWeatherCityListFragment
import com.solmevex.ztqzj.module.home.v2.ui.fragment.HomeWeatherFragment
import com.solmevex.ztqzj.module.home.v2.ui.viewmodel.WeatherViewModel
import java.io.File
import java.io.Serializable
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.calletia.qxjcfw.digitalmeteorology.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/** The weather tab of a user who is not signed in: the city pager, one city's cards, and pull to refresh, share and locate me. */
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
        // The pager holds the main city and the family city, so two pages; the title follows the
        // page shown and starts with the main city.
        waitUntil("two city pages") { pager.adapter?.itemCount == 2 && title.text == "杭州市 西湖区" }
        assertEquals("天气", main.findViewById<TextView>(R.id.rb_jc).text)
        // The dot row is visible and has one dot per city page.
        assertEquals(View.VISIBLE to 2, main.findViewById<ViewGroup>(R.id.rg_city_list).let { it.visibility to it.childCount })

        pager.currentItem = 1
        waitUntil("the family city's title") { title.text == "宁波市 海曙区" }
        // The update time sits somewhere in the title layout and is found by its 发布 suffix among
        // all texts in that tree.
        waitUntil("the update time") { texts(main.findViewById(R.id.layout_title)).any { it.endsWith("发布") } }
    }

    @Test
    fun cardsShowLiveHourlyWeekIndexScienceBannerAndWarningsOfTheCity() {
        // a district with warnings today, so the warning cards show
        val (city, warnings) = File("stubs/places.tsv").readLines().filterNot { it.startsWith("#") }.map { it.substringBefore('\t') }
            .map { HomeHost.cities.getTownByCityCode(it)!! }
            .map { it to runBlocking { HomeHost.api.getActiveWarn(it.LOCATION!!.longitude, it.LOCATION!!.latitude, it.ID) } }
            .map { (c, r) -> c to (r as Result.Success).data.orEmpty() }
            .first { it.second.size >= 2 }
        // The place used is the first row of stubs/places.tsv (lines starting with # skipped, code
        // taken before the first tab) with at least two active warnings, so a second warning
        // exists to tap. first() throws if no row qualifies, and a non-success response throws at
        // the cast.
        install(city.ID)
        val root = openMain().get().findViewById<View>(R.id.rvCard)
        // Card ids repeat, so index 1 picks the second rv_list in depth-first order; it holds
        // three items once the cards have loaded.
        waitUntil("the cards filled") { root.find<RecyclerView>(R.id.rv_list, 1)?.adapter?.itemCount == 3 }

        // live weather, with the rain tip for the place
        assertTrue(root.text(R.id.tv_temperature_integer).isNotEmpty() && root.text(R.id.tv_weather_desc).isNotEmpty())
        // The tip itself is the assertion message, so a failure shows what it said.
        assertTrue(root.text(R.id.tv_tips), root.text(R.id.tv_tips).contains(city.NAME))
        // Sunrise and sunset must each be two-digit hours and minutes, such as 05:48.
        assertEquals(listOf(true, true), listOf(R.id.tv_sunrise_value, R.id.tv_sunset_value).map { root.text(it).matches(Regex("\\d\\d:\\d\\d")) })
        assertTrue(root.find<View>(R.id.layout_banner)!!.isShown)
        // hourly: 24 hours, drawn as the chart
        assertEquals(24, root.find<RecyclerView>(R.id.rv_hour)!!.adapter!!.itemCount)
        assertTrue(root.find<View>(R.id.chart_v2)!!.isShown)
        // seven days: today, tomorrow, then weekdays, each with its day weather shown
        val week = root.find<RecyclerView>(R.id.rv_week)!!
        assertEquals(7, week.adapter!!.itemCount)
        // Only the first two rows are named 今天 and 明天; the third is a weekday such as 周三.
        assertEquals(listOf("今天", "明天"), (0..1).map { week.getChildAt(it).text(R.id.tv_week) })
        assertTrue(week.getChildAt(2).text(R.id.tv_week).matches(Regex("周.")))
        // A height above zero proves the first day's weather view was actually laid out, not just
        // marked visible.
        assertTrue(week.getChildAt(0).find<View>(R.id.tv_weather_day)!!.let { it.isShown && it.height > 0 })
        // life indices and science articles
        assertEquals("穿衣指数", root.find<RecyclerView>(R.id.rv_list)!!.getChildAt(0).text(R.id.tv_name))
        assertEquals(6, root.find<RecyclerView>(R.id.rv_list)!!.adapter!!.itemCount)
        assertTrue(root.find<View>(R.id.tv_more)!!.isShown)

        // the city's warnings, and the detail of the second when tapped
        val warn = root.find<ViewPager2>(R.id.vp_warn)!!
        assertTrue(root.find<View>(R.id.layout_warn)!!.isShown)
        assertEquals(warnings.size, warn.adapter!!.itemCount)
        // Moving the warning pager takes a scroll, so a second of looper time passes before the
        // second view holder is looked up.
        warn.currentItem = 1
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        (warn.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(1)!!.itemView.find<View>(R.id.layout)!!.performClick()
        // The tapped warning opens a PopupWindow, reached through the application shadow's latest
        // popup.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!
        assertTrue(popup.isShowing)
        assertEquals(warnings[1].subTitle, popup.contentView.text(R.id.tv_title))
        assertEquals(warnings[1].yjContent, popup.contentView.text(R.id.tv_desc))
        val published = LocalDateTime.parse(warnings[1].pubTime, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
        // pubTime arrives as yyyy-MM-dd HH:mm:ss, and the popup shows it to the minute in 年月日 form
        // followed by 发布.
        assertEquals(published.format(DateTimeFormatter.ofPattern("yyyy年MM月dd日 HH:mm 发布")), popup.contentView.text(R.id.tv_date))
    }

    @Test
    fun closingTheCityManagerKeepsOnePageAndDotPerCityWithTheChosenOneShown() {
        install("330106")
        // This adds a second city before the activity opens. The first check below still expects
        // 330106 as the only page; 330302 becomes a page once it is flagged as a family city.
        HomeHost.cities.addMainCityList(HomeHost.cities.getTownByCityCode("330302")!!)
        val main = openMain().get()
        val pager = main.findViewById<ViewPager2>(R.id.vp_city)
        val title = main.findViewById<TextView>(R.id.tv_city_name)
        waitUntil("the main city") { title.text == "杭州市 西湖区" }

        // ViewPager2's fragment adapter tags each page fragment f followed by its item id, so this
        // fetches the current page's fragment from the city-list fragment's child manager.
        fun page() = main.supportFragmentManager.fragments.filterIsInstance<HomeWeatherCityListFragment>().single()
            .childFragmentManager.findFragmentByTag("f${pager.adapter!!.getItemId(pager.currentItem)}") as HomeWeatherFragment
        // Opens the manager the way a title tap does and lets change act on it. It backs out
        // unless change already finished the manager, then hands the result code and intent to the
        // main activity. Afterwards the pager's city list, the dot count, the current page and the
        // resumed fragment must all match expected and current.
        fun closeManager(expected: List<String>, current: String, currentTitle: String, change: (CityManagerActivity) -> Unit) {
            title.performClick()
            val request = shadowOf(main).nextStartedActivityForResult
            val manager = Robolectric.buildActivity(CityManagerActivity::class.java, request.intent).setup().get()
            change(manager)
            if (!manager.isFinishing) manager.onBackPressed()
            shadowOf(main).receiveResult(request.intent, shadowOf(manager).resultCode, shadowOf(manager).resultIntent)
            // Gives the posted rebuild a second of looper time before waiting on the title.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            waitUntil("$currentTitle shown") { title.text == currentTitle }
            val ids = (pager.adapter as HomeWeatherFragmentAdapter).getCityList().map { it.ID }
            // Compared sorted because only which pages exist matters here; the order is checked
            // through the current index below.
            assertEquals(expected.sorted(), ids.sorted())
            assertEquals(expected.size, main.findViewById<ViewGroup>(R.id.rg_city_list).childCount)
            assertEquals(current, ids[pager.currentItem])
            assertTrue(page().isResumed && page().getCity()!!.ID == current)
        }
        // nothing changed: the page shown stays
        val shown = page()
        closeManager(listOf("330106"), "330106", "杭州市 西湖区") {}
        // With nothing changed, the very same fragment must still be the page shown, so the pager
        // was not rebuilt.
        assertSame(shown, page())
        // a city added through the picker becomes the main city
        closeManager(listOf("330203"), "330203", "宁波市 海曙区") { manager ->
            manager.findViewById<View>(R.id.layout_city_list).performClick()
            // The manager starts the picker for a result; delivering 330203 as select_city returns
            // the user's choice.
            val pick = shadowOf(manager).nextStartedActivityForResult
            shadowOf(manager).receiveResult(pick.intent, Activity.RESULT_OK,
                Intent().putExtra("select_city", HomeHost.cities.getTownByCityCode("330203")!! as Serializable))
        }
        // two cities flagged as family cities
        closeManager(listOf("330203", "330106", "330302"), "330203", "宁波市 海曙区") { manager ->
            val rows = manager.findViewById<RecyclerView>(R.id.rv_citylist)
            // After each flag click the looper is idled, so the list has updated before the next
            // row is searched by name.
            listOf("西湖区", "鹿城区").forEach { name ->
                rows.children.first { it.text(R.id.tv_cityname) == name }.find<View>(R.id.layout_set_family_city)!!.performClick()
                ShadowLooper.idleMainLooper()
            }
        }
    }

    @Test
    fun pullingDownReloadsTheCardsAndTheSpinnerStops() {
        install("330106")
        val main = openMain().get()
        val root = main.findViewById<RecyclerView>(R.id.rvCard)
        waitUntil("the cards filled") { root.find<RecyclerView>(R.id.rv_list, 1)?.adapter?.itemCount == 3 }
        val page = main.supportFragmentManager.fragments.filterIsInstance<HomeWeatherCityListFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<HomeWeatherFragment>().single()
        var loaded = 0
        // Counts every cardState value collected from now on; the collector runs in the page's
        // lifecycle scope and ends with it.
        page.lifecycleScope.launch { ViewModelProvider(page)[WeatherViewModel::class.java].cardState.collect { loaded++ } }
        root.scrollToPosition(0)
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS) // past the first load's spinner timeout
        // The refresh layout is the card list's parent; its isRefreshing tells whether the spinner
        // still runs.
        val spinner = root.parent as SwipeRefreshLayout
        pullDown(spinner)
        // Both conditions are needed: new card state alone would pass even if the spinner never
        // stopped.
        waitUntil("the cards reloaded, the spinner stopped") { loaded > 0 && !spinner.isRefreshing }
    }

    @Test
    fun shareSendsTheWeatherImageThroughTheFileProvider() {
        install("330106")
        val main = openMain().get()
        val root = main.findViewById<View>(R.id.rvCard)
        waitUntil("the cards filled") { root.find<RecyclerView>(R.id.rv_list, 1)?.adapter?.itemCount == 3 }
        main.findViewById<View>(R.id.iv_share).performClick()
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val image = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("org.calletia.qxjcfw.digitalmeteorology.provider", image.authority)
        // a long image at screen width: the title and the cards over the background, then the footer
        val shot = File(main.cacheDir, image.lastPathSegment!!).inputStream().use { BitmapFactory.decodeStream(it) }
        // Taller than twice its width, so the image holds more than one screen of cards.
        assertTrue(shot.width == root.width && shot.height > 2 * shot.width)
    }

    @Test
    fun locateMeMakesTheLocatedDistrictTheCurrentPage() {
        install("330106")
        val main = openMain().get()
        val title = main.findViewById<TextView>(R.id.tv_city_name)
        waitUntil("the main city") { title.text == "杭州市 西湖区" }
        // The next located place is set before the tap, so locating resolves to the other
        // district.
        locateAt(HomeHost.cities.getTownByCityCode("330203")!!)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Denying first makes the tap ask for location permission, which the test then answers.
        app.denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        main.findViewById<View>(R.id.iv_location).performClick()
        // the system asks for location; the user allows it
        val asked = shadowOf(main).lastRequestedPermission!!
        assertTrue(Manifest.permission.ACCESS_FINE_LOCATION in asked.requestedPermissions)
        app.grantPermissions(*asked.requestedPermissions)
        // An all-zero result array means PackageManager.PERMISSION_GRANTED for every requested
        // permission.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        waitUntil("the located city") { title.text == "宁波市 海曙区" }
    }

    /** A finger dragging down the top of [layout]. */
    private fun pullDown(layout: View) {
        // Every event of the gesture shares this down time, so they form one touch stream.
        val t = SystemClock.uptimeMillis()
        val x = layout.width / 2f
        fun touch(action: Int, y: Float) = MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, x, y, 0).also { layout.dispatchTouchEvent(it) }
        // Down at y 10, then twenty moves of 40 pixels each to y 810, then up there: one long drag
        // from the top.
        touch(MotionEvent.ACTION_DOWN, 10f)
        (1..20).forEach { touch(MotionEvent.ACTION_MOVE, 10f + it * 40f) }
        touch(MotionEvent.ACTION_UP, 810f)
        // 300 ms lets the spinner start moving into place before its end is forced below.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        // Android ends the spinner's move into place while drawing it, which Robolectric does not do: end it as Android would
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }
            .invoke((layout as ViewGroup).children.first { it is ImageView })
    }

    /**
     * Depth first; a ViewGroup contributes only its children's texts, and views that are not
     * TextViews contribute nothing.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())

    /** The [nth] view with that id, depth first (ids repeat between cards). */
    private fun <T : View> View.find(id: Int, nth: Int = 0): T? {
        // Collects every match, this view included, so nth counts in depth-first order; an nth
        // past the last match gives null.
        val all = ArrayList<View>()
        fun walk(v: View) {
            if (v.id == id) all.add(v)
            if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        walk(this)
        // The cast is unchecked, so a view of another type fails only where the caller uses it.
        @Suppress("UNCHECKED_CAST") return all.getOrNull(nth) as T?
    }

    /**
     * Uses the first view with that id and throws if there is none.
     */
    private fun View.text(id: Int) = find<TextView>(id)!!.text.toString()
}

/*
 * Checks the parts of the home screen that change with the user. Each test installs a place and
 * may sign in with a phone number through HomeHost. It then opens the main activity and waits for
 * views that fill asynchronously before asserting. The tall screen qualifier keeps the lists laid
 * out, so their children can be read. A decision user gets the 决策 home, and the map tab alternates
 * between the weather list and the map. The 我的 tab shows a login prompt when signed out and the
 * user's details with a logout button when signed in.
 */
package com.solmevex.ztqzj.module.home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solmevex.ztqzj.module.home.HomeHost.install
import com.solmevex.ztqzj.module.home.HomeHost.locateAt
import com.solmevex.ztqzj.module.home.HomeHost.openMain
import com.solmevex.ztqzj.module.home.HomeHost.signIn
import com.solmevex.ztqzj.module.home.HomeHost.waitUntil
import com.solmevex.ztqzj.module.home.v2.ui.activity.LoginActivity
import org.calletia.qxjcfw.digitalmeteorology.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** What depends on the user: the decision (决策) home of a JC user, and the 我的 tab signed out and in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "zh-rCN-w360dp-h1600dp")
class UserTabsTest {

    @After
    fun close() = HomeHost.closeAll()

    @Test
    fun decisionUserGetsTheDecisionHomeAndTogglesWeatherAndMapOnTheSecondTab() {
        locateAt(install("330106"))
        signIn("13900001234")
        val main = openMain().get()
        // Gives 0 while a list has no adapter yet, so the wait below can poll before the lists are
        // set up.
        val jc = { id: Int -> main.findViewById<RecyclerView>(id).adapter?.itemCount ?: 0 }
        waitUntil("the decision home filled") {
            main.findViewById<TextView>(R.id.tv_temperature)?.text?.isNotEmpty() == true &&
                listOf(R.id.rv_warn, R.id.rv_menu, R.id.rv_service, R.id.rv_top_info, R.id.rv_card).all { jc(it) > 0 }
        }
        assertEquals("决策", main.findViewById<TextView>(R.id.rb_jc).text)
        // live weather of the main city, warning counts by level, report files, menus, bulletins
        assertTrue(main.findViewById<TextView>(R.id.tv_weather_desc).text.contains("湿度"))
        assertEquals(4, jc(R.id.rv_warn))
        assertTrue(main.findViewById<View>(R.id.layout_qxxx).isShown)
        assertEquals("监测预报", main.findViewById<RecyclerView>(R.id.rv_menu).getChildAt(0).findViewById<TextView>(R.id.tv_qxxx).text)

        val mapTab = main.findViewById<View>(R.id.rb_weather_map)
        // For this user the tab toggles: the first click shows the city weather pager titled with
        // the main city, and the second brings the map back and hides the pager.
        mapTab.performClick()
        waitUntil("the weather list") { main.findViewById<View>(R.id.vp_city)?.isShown == true }
        assertEquals("杭州市 西湖区", main.findViewById<TextView>(R.id.tv_city_name).text)
        mapTab.performClick()
        waitUntil("the map") { main.findViewById<View>(R.id.mapview)?.isShown == true }
        assertTrue(!main.findViewById<View>(R.id.vp_city).isShown)
    }

    @Test
    fun mineSignedOutInvitesToLogIn() {
        install("330106")
        val main = openMain().get()
        main.findViewById<View>(R.id.rb_user).performClick()
        waitUntil("the mine tab") { main.findViewById<View>(R.id.layout_login)?.isShown == true }
        assertEquals("立即登录", main.findViewById<TextView>(R.id.tv_username).text)
        assertEquals(View.GONE, main.findViewById<View>(R.id.btn_logout).visibility)
        // Reads the menu rows from the laid-out children, so the list must be on screen and in
        // this order.
        assertEquals(listOf("意见反馈", "关于我们", "清除缓存"), menu(main.findViewById(R.id.rv_user)))

        main.findViewById<View>(R.id.layout_login).performClick()
        // Tapping the login area while signed out starts LoginActivity; Robolectric records the
        // started intent instead of opening the screen.
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun mineSignedInShowsTheUserAndLogsOut() {
        install("330106")
        val user = signIn("13855550001")
        val main = openMain().get()
        main.findViewById<View>(R.id.rb_user).performClick()
        waitUntil("the mine tab") { main.findViewById<View>(R.id.layout_login)?.isShown == true }
        assertEquals(user.userName, main.findViewById<TextView>(R.id.tv_username).text)
        // The middle four digits of the phone number are masked, so 13855550001 shows as
        // 138****0001.
        assertEquals("138****0001", main.findViewById<TextView>(R.id.tv_phone_number).text)
        assertTrue(main.findViewById<View>(R.id.btn_edit_info).isShown)

        main.findViewById<View>(R.id.btn_logout).performClick()
        // Logging out resets the header to the login prompt; the first tab then reads 天气.
        waitUntil("the signed-out header") { main.findViewById<TextView>(R.id.tv_username).text == "立即登录" }
        assertEquals(View.GONE, main.findViewById<View>(R.id.btn_logout).visibility)
        assertEquals("天气", main.findViewById<TextView>(R.id.rb_jc).text)
    }

    /**
     * Lists only the rows attached as children, not the adapter's full item count.
     */
    private fun menu(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_name).text.toString() }
}

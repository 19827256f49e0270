/*
 * Drives the city picker and the city manager through Robolectric, using the app's real layouts
 * and its own city data. Each test starts from an emptied preferences DataStore, so the city list
 * is empty when a screen opens. The picker is tested alone through its search box. It is also
 * tested as the manager's child: addCity starts it for a result and hands that result back by
 * hand, because Robolectric starts no activity on its own. Idling the main looper after a text
 * change or click lets queued UI work run before the assertions read the views.
 */
package com.solmevex.ztqzj.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ListView
import androidx.datastore.preferences.core.edit
import androidx.recyclerview.widget.RecyclerView
import com.solmevex.ztqcorelib.core.utils.dataStore
import com.solmevex.ztqzj.model.bean.CityBeanV2
import com.solmevex.ztqzj.module.city.ui.activity.CityManagerActivity
import com.solmevex.ztqzj.module.city.ui.activity.CityManagerFJActivity
import kotlinx.coroutines.runBlocking
import org.calletia.qxjcfw.digitalmeteorology.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The city manager and the city picker, on the app's own city list and settings. */
@RunWith(RobolectricTestRunner::class)
class CityScreensTest {

    @Before
    fun noSavedCities() = runBlocking<Unit> { RuntimeEnvironment.getApplication().dataStore.edit { it.clear() } }

    @Test
    fun pickerFindsADistrictByNameOrPinyinAndReturnsThePick() {
        val picker = open<CityManagerFJActivity>()
        assertTrue(picker.texts().containsAll(listOf("选择城市", "杭州市")))
        val search = picker.findViewById<EditText>(R.id.ss_alertedittext)
        val hits = picker.findViewById<ListView>(R.id.select_city_listview)
        search.setText("xihu")
        shadowOf(Looper.getMainLooper()).idle()
        // Both the pinyin "xihu" and the characters "西湖" must narrow the list to the same single
        // district row.
        assertEquals(listOf("杭州市 - 西湖区"), texts(hits))
        search.setText("西湖")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("杭州市 - 西湖区"), texts(hits))

        tap(hits, "杭州市 - 西湖区")
        assertTrue(picker.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        // The pick comes back as a Serializable CityBeanV2 under "select_city", and 330106 is the
        // ID that row carries.
        assertEquals("330106", (shadowOf(picker).resultIntent.getSerializableExtra("select_city") as CityBeanV2).ID)
    }

    @Test
    fun managerAddsCitiesFromThePickerListsThemAndRemovesOne() {
        addCity("杭州市", "西湖区")
        val manager = addCity("宁波市", "海曙区")
        assertEquals("the added city is returned", "海曙区", (shadowOf(manager).resultIntent.getSerializableExtra("select_city") as CityBeanV2).NAME)

        val list = open<CityManagerActivity>()
        val rows = list.findViewById<RecyclerView>(R.id.rv_citylist)
        // Haishu is listed first although it was added last, and it survives the delete below. The
        // filter on "区" keeps only the district rows.
        assertEquals(listOf("海曙区", "西湖区"), texts(rows).filter { it.endsWith("区") })

        list.findViewById<View>(R.id.cb_edit).performClick() // the rows that can go show "删除": not the main city
        shadowOf(Looper.getMainLooper()).idle()
        // Only one "删除" is shown, because the main city has none, so tap reaches the Xihu row.
        tap(rows, "删除")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("海曙区"), texts(rows).filter { it.endsWith("区") })
        // An itemCount of 1 shows the row left the adapter, not only the screen.
        assertEquals(1, rows.adapter!!.itemCount)
    }

    /** In the city manager, "add city" opens the picker; the district tapped in its tree comes back to the manager. */
    private fun addCity(city: String, district: String): CityManagerActivity {
        val manager = open<CityManagerActivity>()
        // Clicking the list area must start the picker for a result with request code 10020, or
        // the assertion below fails.
        manager.findViewById<View>(R.id.layout_city_list).performClick()
        val request = shadowOf(manager).nextStartedActivityForResult
        assertEquals(10020, request.requestCode)
        // The picker is built from the very intent the manager sent, as Android would do.
        val picker = Robolectric.buildActivity(CityManagerFJActivity::class.java, request.intent).setup().get()
        tap(picker.window.decorView, city)
        // Tapping the city opens its districts in the tree, and idling lets those rows appear
        // before one is tapped.
        shadowOf(Looper.getMainLooper()).idle()
        tap(picker.window.decorView, district)
        assertTrue(picker.isFinishing)
        // Feeds the picker's result back to the manager. The manager then finishes as well, so the
        // caller can read the manager's own result.
        shadowOf(manager).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        assertTrue(manager.isFinishing)
        return manager
    }
}

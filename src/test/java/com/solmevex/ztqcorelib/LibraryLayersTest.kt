/*
 * Robolectric tests of the library layers. They cover SettingUtils storage, HttpResponse caching
 * by key, SqliteTool's city lookups, the sample screens' layouts, and the permission flow reached
 * through PermissionUtils.permission. The permission test runs four requests in order and gives
 * each system answer itself, by handing the recorded request back to the activity's
 * onRequestPermissionsResult. The callback's log must then show one result per request, in order.
 */
package com.solmevex.ztqcorelib

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.solmevex.ztqcorelib.core.utils.SettingUtils
import com.solmevex.ztqcorelib.core.utils.SqliteTool
import com.solmevex.ztqcorelib.net.data.model.response.HttpResponse
import com.telralor.framework.core.utils.permission.PermissionCallback
import com.telralor.framework.core.utils.permission.PermissionUtils.permission
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class LibraryLayersTest {

    @Test
    fun settingUtilsReadsBackPlainValuesAndObjectsAsJson() = runBlocking {
        // An Int and a list are stored through the same save call; both must read back equal, and
        // a key that was never saved reads back as null.
        SettingUtils.save("test_count", 7)
        SettingUtils.save("test_cities", listOf("330106", "330203"))
        assertEquals(7, SettingUtils.get<Int>("test_count"))
        assertEquals(listOf("330106", "330203"), SettingUtils.get<List<String>>("test_cities"))
        assertNull(SettingUtils.get<String>("test_never_saved"))
    }

    @Test
    fun httpResponseSavedToPackTableIsReadBackByItsKey() {
        // The response is saved under a key and read back from the pack table by that key; a
        // different key finds nothing.
        HttpResponse(msg = "ok", code = 0, data = listOf("330106", "330203")).save("api_anxi/city")
        val cached = HttpResponse.getCacheAsyn<HttpResponse<List<String>>>("api_anxi/city")
        assertEquals(listOf("330106", "330203"), cached?.data)
        assertNull(HttpResponse.getCacheAsyn<HttpResponse<List<String>>>("api_anxi/other"))
    }

    @Test
    fun sqliteToolAnswersCityQueriesFromItsAssetDatabase() {
        val tool = SqliteTool.instance
        assertEquals("杭州市", tool.getLv2CityById("330100")?.NAME)
        assertEquals(listOf("浙江省"), tool.getLv1CityList().map { it.NAME })
        // City, district and street names are given, and the expected NAME shows that the
        // district's row is returned.
        assertEquals("西湖区", tool.getFjCity("杭州市", "西湖区", "北山街道")?.NAME)
    }

    @Test
    fun librarySampleScreensOpenWithTheirLayout() {
        // Each screen is paired with the root id from its own module's R class.
        listOf(
            com.solmevex.ztqcorelib.core.ui.activity.MainActivity::class.java to com.solmevex.ztqcorelib.core.R.id.main,
            com.solmevex.ztqcorelib.net.ui.activity.MainActivity::class.java to com.solmevex.ztqcorelib.net.R.id.main,
            com.solmevex.ztqlibcore.database.ui.activity.MainActivity::class.java to com.solmevex.ztqlibcore.database.R.id.main,
        ).forEach { (screen, main) ->
            val activity: AppCompatActivity = Robolectric.buildActivity(screen).setup().get()
            // setup() takes the activity through create, start and resume, so the layout is
            // inflated by now.
            assertNotNull(activity.findViewById<View>(main))
        }
    }

    @Test
    fun permissionUtilsReportsGrantedDeniedAndNeverAskAgain() {
        // The callback records each outcome as text, so the final assertion checks both kind and
        // order.
        val results = mutableListOf<String>()
        val callback = object : PermissionCallback {
            override fun onGranted(permissions: List<String>) { results += "granted $permissions" }
            override fun onDenied(permissions: List<String>) { results += "denied $permissions" }
            override fun onDoNotAskAgain(permissions: List<String>) { results += "never $permissions" }
        }
        val camera = Manifest.permission.CAMERA
        val audio = Manifest.permission.RECORD_AUDIO
        // Camera is already held, so this request reports onGranted without a system request and
        // needs no answer().
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(camera)
        screen().permission(camera).request(callback)

        // Rationale still shown: a denial stays an ordinary denial.
        screen().also { shadowOf(it.packageManager).setShouldShowRequestPermissionRationale(audio, true) }
            .also { it.permission(audio).request(callback) }.answer(PackageManager.PERMISSION_DENIED)
        // Rationale no longer shown: the same denial is reported as never-ask-again.
        screen().also { shadowOf(it.packageManager).setShouldShowRequestPermissionRationale(audio, false) }
            .also { it.permission(audio).request(callback) }.answer(PackageManager.PERMISSION_DENIED)
        screen().also { it.permission(audio).request(callback) }.answer(PackageManager.PERMISSION_GRANTED)

        assertEquals(listOf("granted [$camera]", "denied [$audio]", "never [$audio]", "granted [$audio]"), results)
    }

    /**
     * A fresh activity for each request, so every request fragment gets its own host.
     */
    private fun screen(): AppCompatActivity =
        Robolectric.buildActivity(com.solmevex.ztqcorelib.core.ui.activity.MainActivity::class.java).setup().get()

    /** The system's answer to the last permission request. */
    private fun AppCompatActivity.answer(result: Int) {
        // Runs pending main-thread work before the last request is read.
        ShadowLooper.idleMainLooper()
        val request = shadowOf(this).lastRequestedPermission
        // Every requested name gets the same result, under the request code the shadow recorded.
        onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result })
        // Runs the fragment's removal, which commitAllowingStateLoss posts to the main looper.
        ShadowLooper.idleMainLooper()
    }
}

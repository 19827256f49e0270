/*
 * Launches the app three times with AppHost over one cleared DataStore and checks which activities
 * start. Refusing the protocol ends the app, and agreeing leads through picking a city to the main
 * screen. The third launch goes straight to MainActivity because the earlier choices were saved.
 */
package org.calletia.qxjcfw.digitalmeteorology

import android.widget.TextView
import androidx.datastore.preferences.core.edit
import com.solmevex.ztqcorelib.core.utils.dataStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StartupTest {

    @Test
    fun newUserDisagreesThenAgreesAndPicksCityThenNextLaunchGoesStraightToMainScreen() {
        // a fresh install: nothing saved yet
        runBlocking { RuntimeEnvironment.getApplication().dataStore.edit { it.clear() } }

        val refused = AppHost(listOf("不同意")).launch()
        assertEquals(listOf("LoadingActivity", "LoadingProtocolActivity"), refused.started)
        // A null top means every screen finished after the refusal.
        assertNull(refused.top)

        val first = AppHost(listOf("同意", "杭州市", "西湖区")).launch()
        assertEquals(listOf("LoadingActivity", "LoadingProtocolActivity", "CityManagerFJActivity", "MainActivity"), first.started)
        val cityName = first.top!!.findViewById<TextView>(R.id.tv_city_name).text.toString()
        // The district picked during start-up must appear in the main screen's city name.
        assertTrue(cityName, cityName.contains("西湖区"))

        val second = AppHost(emptyList()).launch()
        assertEquals(listOf("LoadingActivity", "MainActivity"), second.started)
    }
}

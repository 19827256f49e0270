/*
 * Drives the decision home and the mine tab through HomeHost. A signed-in JC user gets a floating
 * avatar on the window's decor view. Tapping it starts WebViewActivity on the assistant page, and
 * starting speech through that page's JS bridge must call back with empty text and status 3. The
 * second test taps the mine view five times to reveal the hidden URL panel, then checks that its
 * button opens the typed URL and hides the panel again.
 */
package com.solmevex.ztqzj.module.home

import android.Manifest
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.solmevex.ztqzj.module.home.HomeHost.install
import com.solmevex.ztqzj.module.home.HomeHost.openMain
import com.solmevex.ztqzj.module.home.HomeHost.signIn
import com.solmevex.ztqzj.module.home.HomeHost.waitUntil
import com.solmevex.ztqzj.module.home.v2.ui.fragment.MineFragment
import com.solmevex.ztqzj.ui.activity.WebViewActivity
import com.solmevex.ztqzj.ui.fragment.ZjJsInterface
import kotlin.concurrent.thread
import org.calletia.qxjcfw.digitalmeteorology.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The AI assistant floating over the decision home, and the hidden URL tester in 我的. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "zh-rCN-w360dp-h1600dp")
class AssistantAndUrlTesterTest {

    /**
     * Runs after every test, so screens opened by one test do not stay alive into the next.
     */
    @After
    fun close() = HomeHost.closeAll()

    @Test
    fun assistantAvatarOpensTheAiPageWhoseSpeechInputReportsTheCloudUnreachable() {
        install("330106")
        // This phone makes the user a JC user, which the decision home needs.
        signIn("13900001234")
        val main = openMain().get()
        val decor = main.window.decorView as ViewGroup
        // Found by shape rather than by id: a shown direct child of the decor whose first child
        // has the image id. A lambda, so every call searches again.
        val avatar = { (0 until decor.childCount).map(decor::getChildAt).firstOrNull { it.isShown && (it as? ViewGroup)?.getChildAt(0)?.id == R.id.image } }
        // The avatar appears only after network answers, so the looper is run until it shows.
        waitUntil("the assistant avatar") { avatar() != null }

        val down = SystemClock.uptimeMillis()
        // Raw touch events, a down and an up 50 ms apart at one point, as a finger would send
        // them.
        avatar()!!.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        avatar()!!.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
        // Robolectric records the started intent without launching it, so the page is built from
        // it by hand below.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent.component?.className)
        val url = intent.getStringExtra("extra_web_view_activity_url")!!
        // The URL must rest on the app.server system property and end in the assistant page.
        assertTrue(url, url.startsWith(System.getProperty("app.server")!!) && url.endsWith("/page/aihelper.html"))

        // RECORD_AUDIO is granted before the page opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val page = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val web = shadowOf(page.findViewById<android.webkit.WebView>(R.id.webview))
        assertEquals(url, web.lastLoadedUrl)
        // The page's bridge is registered under the name js.
        val js = web.getJavascriptInterface("js") as ZjJsInterface
        thread { js.startRecord() }.join() // as the page's microphone button does, on the bridge thread
        waitUntil("the speech error callback") { web.lastEvaluatedJavascript?.startsWith("VoiceTextCallback") == true }
        // The exact callback: empty text with status 3.
        assertEquals("VoiceTextCallback('{\"text\":\"\",\"status\":3}')", web.lastEvaluatedJavascript)
        page.finish()
    }

    @Test
    fun fiveQuickTapsOnMineRevealTheUrlTesterWhichOpensAnyUrl() {
        install("330106")
        val main = openMain().get()
        main.findViewById<View>(R.id.rb_user).performClick()
        // The login area being shown means the mine tab is up.
        waitUntil("the mine tab") { main.findViewById<View>(R.id.layout_login)?.isShown == true }
        // There must be exactly one MineFragment; its root view takes the taps.
        val mine = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single().requireView()
        val panel = main.findViewById<View>(R.id.layout_url_test)
        assertTrue(!panel.isShown)
        // Five clicks back to back, quick enough for any time window the screen uses.
        repeat(5) { mine.performClick() }
        assertTrue(panel.isShown)

        val url = System.getProperty("app.server")!! + "/page/anything.html"
        main.findViewById<EditText>(R.id.et_url).setText(url)
        main.findViewById<View>(R.id.btn_webview).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent.component?.className)
        assertEquals(url, intent.getStringExtra("extra_web_view_activity_url"))
        // Opening the URL hides the panel again.
        assertTrue(!panel.isShown)
    }
}

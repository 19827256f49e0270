/*
 * Exercises WebViewActivity and its ZjJsInterface bridge against the server named by the
 * app.server system property. page sets the share flag in the Hilt-provided user repository, has
 * WebViewActivity.gotoUrl start the screen from a throwaway activity, builds the started intent
 * and waits until the fragment has added its WebView. The tests then call the WebView's clients
 * and the bridge directly, the way a page would, because Robolectric's WebView runs no page
 * script. After each test the FileProvider roots are cleared so the next test's data dir is used.
 */
package com.solmevex.ztqzj.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.solmevex.ztqzj.model.di.CommonEntryPoint
import com.solmevex.ztqzj.ui.activity.WebViewActivity
import com.solmevex.ztqzj.ui.fragment.ZjJsInterface
import com.solmevex.ztqzj.utils.PermissionsTools
import dagger.hilt.android.EntryPointAccessors
import kotlin.concurrent.thread
import org.calletia.qxjcfw.digitalmeteorology.R
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowTextToSpeech

/** The in-app browser and the bridge its pages call. Needs the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "zh-rCN-w360dp-h800dp")
class WebViewScreensTest {
    /**
     * A missing app.server property fails every test at construction with a NullPointerException.
     */
    private val server = System.getProperty("app.server")!!
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun forgetFileRoots() = forgetFileProviderRoots()

    private fun page(url: String, title: String = "", share: Boolean = false): WebViewActivity {
        // The repository flag and gotoUrl's share argument get the same value. The bridge test
        // relies on the default false showing up as isShare.
        EntryPointAccessors.fromApplication(app, CommonEntryPoint::class.java).userRepository.setShowingShare(share)
        WebViewActivity.gotoUrl(open<Activity>(), url, title.isNotEmpty(), title, share)
        // The intent started by gotoUrl is taken from the application's shadow and built into the
        // real screen.
        val page = open<WebViewActivity>(shadowOf(app).nextStartedActivity)
        check(settle { page.findViewById<View>(R.id.webview) != null }) // the fragment is in
        return page
    }

    /**
     * A main-frame GET with a user gesture, passed to shouldOverrideUrlLoading as a link tap in
     * the page would be.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun browserLoadsAPdfNavigatesUploadsAndShares() {
        val url = "$server/zlqx/img/report/guide.pdf"
        val page = page(url, "指南", share = true)
        val webView = page.findViewById<WebView>(R.id.webview)
        val web = shadowOf(webView)
        assertTrue(page.texts().contains("指南"))
        // A PDF URL is loaded through the bundled pdf.js viewer, with the URL encoded as its file
        // parameter, not loaded directly.
        assertEquals("file:///android_asset/pdfjs/web/viewer.html?file=" + Uri.encode(url), web.lastLoadedUrl)

        // a link inside the page
        webView.webViewClient.shouldOverrideUrlLoading(webView, request("$server/page/next.html"))
        // An ordinary link in the page is loaded in the same WebView.
        assertEquals("$server/page/next.html", web.lastLoadedUrl)

        // the page's <input type=file>: the photo sheet, cancelled
        var chosen: Array<Uri>? = arrayOf()
        webView.webChromeClient!!.onShowFileChooser(webView, ValueCallback { chosen = it }, null)
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        sheet.findViewById<View>(R.id.cancel).performClick()
        assertEquals(null, chosen)

        // the title bar's share button: the PDF in the share sheet
        page.findViewById<View>(R.id.iv_share).performClick()
        assertTrue(settle { shadowOf(app).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER })
        // Sharing goes through a chooser, and the intent wrapped inside it carries the PDF with
        // type application/pdf.
        val sent = shadowOf(app).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("application/pdf", sent.type)
    }

    @Test
    fun anInterruptedLocationRequestGivesThePageNoLocation() {
        val answers = mutableListOf<String>()
        // Empty permission and result arrays stand for an interrupted request, which must reach
        // onDeny only, not onSuccess.
        PermissionsTools.onRequestPermissionsResult(open<Activity>(), emptyArray(), IntArray(0), object : PermissionsTools.RequestPermissionResultCallback {
            override fun onSuccess() { answers += "granted" }
            override fun onDeny() { answers += "denied" }
            override fun onDenyNeverAsk() { answers += "never" }
        })
        assertEquals(listOf("denied"), answers)
    }

    /** Saving to MediaStore Downloads closes a ParcelFileDescriptor, which Robolectric can do only
     *  when the test JVM opens java.io (surefire's argLine does). */
    @Test
    fun downloadLinkSavesTheFile() {
        val webView = page("$server/page/files.html").findViewById<WebView>(R.id.webview)
        // The client claims the download link by returning true instead of letting the WebView
        // navigate, then saves the file. If the success toast never comes, the failure message
        // shows the last toast.
        assertTrue(webView.webViewClient.shouldOverrideUrlLoading(webView, request("$server/download/report.pdf")))
        assertTrue(toast(), settle { toast() == "下载成功" })
    }

    @Test
    fun bridgeMethodsCalledFromThePage() {
        val page = page("$server/page/bridge.html")
        val webView = page.findViewById<WebView>(R.id.webview)
        val web = shadowOf(webView)
        val js = web.getJavascriptInterface("JSInterface") as ZjJsInterface
        // The same bridge object is registered under two names.
        assertTrue(js === web.getJavascriptInterface("js"))
        // Each bridge method runs on a separate thread, as WebView calls would, and join waits for
        // it to return before the test goes on.
        fun call(method: ZjJsInterface.() -> Unit) = thread { js.method() }.join() // the bridge thread

        var data = ""
        call { data = JsGetDatasFromApp() }
        val json = JSONObject(data)
        // The JSON reports the app type and the installed versionName. isShare is false because
        // page was opened without sharing.
        assertEquals("浙天气", json.getString("appType"))
        assertEquals(app.packageManager.getPackageInfo(app.packageName, 0).versionName, json.getString("appVersion"))
        assertTrue(data, json.has("pid") && json.getInt("tabbar_height") > 0 && !json.getBoolean("isShare"))
        assertTrue(json.has("locationaddress"))

        call { shareApp("标题,描述,$server/img/share.png") }
        assertTrue(settle { shadowOf(app).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER })

        call { onTtsInit() }
        // settle with a condition that is already true runs the main looper once, so the TTS
        // initialisation can be handled before speaking.
        settle { true }
        call { onTtsSpeak("今天晴") }
        assertTrue(settle { ShadowTextToSpeech.getLastTextToSpeechInstance()?.let { shadowOf(it).lastSpokenText } == "今天晴" })
        call { onTtsStop() }
        // Stopping speech tells the page by evaluating onTtsEnd() in the WebView.
        assertTrue(settle { web.lastEvaluatedJavascript == "onTtsEnd()" })

        call { backApp() }
        assertTrue(page.isFinishing)
    }
}

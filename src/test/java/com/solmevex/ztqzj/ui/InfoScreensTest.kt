/*
 * Opens the popular-science, push-setting and meteorological-info screens and waits with settle
 * for their lists to fill from the network. It then clicks a row and follows the started intent
 * into WebViewActivity through browse. The item counts (7 articles, then 5 and 3 files) and the
 * titles are what the server answers for these requests.
 */
package com.solmevex.ztqzj.ui

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import com.solmevex.ztqcorelib.net.data.constant.NetConstants
import com.solmevex.ztqzj.module.home.v2.data.bean.jc.JcFileColumnBean
import com.solmevex.ztqzj.module.home.v2.ui.activity.JcMeteorologicalInfoActivity
import com.solmevex.ztqzj.module.home.v2.ui.activity.PopularScienceActivity
import com.solmevex.ztqzj.module.home.v2.ui.activity.PushSettingActivity
import com.solmevex.ztqzj.ui.activity.WebViewActivity
import org.calletia.qxjcfw.digitalmeteorology.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The information screens and the in-app browser they open, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class InfoScreensTest {

    @Test
    fun popularScienceListsTheArticlesAndOpensOneInTheBrowser() {
        val screen = open<PopularScienceActivity>()
        val list = screen.findViewById<RecyclerView>(R.id.rv_list)
        // The list fills from a network answer on another thread, so settle polls until the
        // adapter holds all 7 articles.
        assertTrue(settle { list.adapter!!.itemCount == 7 })
        // Measuring and laying out at 1080×5000 px makes the RecyclerView bind rows, so their
        // texts count as shown and position 2 has a view holder.
        screen.findViewById<RecyclerView>(R.id.rv_list).apply { measure(0, 0); layout(0, 0, 1080, 5000) }
        assertTrue(screen.texts().containsAll(listOf("气象科普", "什么是暴雨预警", "雷电防护常识——气象科普")))

        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick() // a link article with a title bar
        val web = browse(shadowOf(screen).nextStartedActivity)
        assertTrue(web.texts().contains("雷电防护常识"))
        // The article link is loaded as it is, unlike the PDF file below, which goes through a
        // viewer.
        assertTrue(shadowOf(web.findViewById<WebView>(R.id.webview)).lastLoadedUrl.endsWith("/page/pst3.html"))
    }

    @Test
    fun pushSettingShowsItsSetting() {
        assertTrue(open<PushSettingActivity>().texts().containsAll(listOf("推送设置", "预警推送")))
    }

    @Test
    fun meteorologicalInfoListsTheFilesOfAColumnAndOpensOneAsPdf() {
        // logIn goes through the real login screen first, so the file requests below are made with
        // that user's session.
        logIn("13900001234") // a decision-service user
        val columns = arrayListOf(JcFileColumnBean("101", "重要天气报告", null), JcFileColumnBean("102", "气象专报", null))
        // Each JcFileColumnBean becomes a radio tab in list order, and the first tab's 5 files
        // load on opening.
        val screen = open<JcMeteorologicalInfoActivity>(
            Intent().putParcelableArrayListExtra("extra_jc_file_more", columns))
        val tabs = screen.findViewById<RadioGroup>(R.id.rg_column)
        assertEquals(listOf("重要天气报告", "气象专报"), (0 until tabs.childCount).map { (tabs.getChildAt(it) as RadioButton).text })
        val files = screen.findViewById<RecyclerView>(R.id.rv_file)
        assertTrue(settle { files.adapter!!.itemCount == 5 })

        (tabs.getChildAt(1) as RadioButton).performClick()
        // Checking the second tab replaces the list with that column's 3 files.
        assertTrue(settle { files.adapter!!.itemCount == 3 })
        files.apply { measure(0, 0); layout(0, 0, 1080, 5000) }
        assertTrue(screen.texts().containsAll(listOf("气象信息", "气象专报第3期")))

        files.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val web = browse(shadowOf(screen).nextStartedActivity)
        assertTrue(web.texts().contains("气象专报第3期"))
        // serverUrl maps the file path onto the server the test talks to. The browser then passes
        // that URL, URI-encoded, as the file parameter of the bundled pdf.js viewer.
        val pdf = NetConstants.serverUrl("https://service.example/zlqx/img/report/10201.pdf")
        assertEquals("file:///android_asset/pdfjs/web/viewer.html?file=" + Uri.encode(pdf),
            shadowOf(web.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
        // that viewer is pdf.js's, in the app's assets
        listOf("web/viewer.html", "web/viewer.js", "build/pdf.js", "build/pdf.worker.js").forEach { web.assets.open("pdfjs/$it").close() }
    }

    private fun browse(intent: Intent): WebViewActivity {
        // A click that started any screen other than WebViewActivity fails here, before anything
        // is built.
        assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
        return open<WebViewActivity>(intent)
    }
}

/*
 * Shows the main screen's version-upgrade and clear-cache dialogs inside a running MainActivity
 * and presses their confirm buttons. The upgrade dialog is built from a hand-made VersionInfoBean
 * and stored in main.versionDialog, and the test waits with settle until the download ends in an
 * install intent. The cache dialog is reached by tapping through the mine tab.
 */
package com.solmevex.ztqzj.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import com.solmevex.ztqzj.model.bean.VersionInfoBean
import com.solmevex.ztqzj.module.home.v2.ui.activity.MainActivity
import com.solmevex.ztqzj.module.home.v2.ui.dialog.ClearCacheDialog
import com.solmevex.ztqzj.module.home.v2.ui.dialog.VersionUpgradeDialog
import org.calletia.qxjcfw.digitalmeteorology.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The dialogs of the main screen, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class MainDialogsTest {

    @Test
    fun versionUpgradeDialogDownloadsTheNewVersionAndAsksToInstallIt() {
        val main = open<MainActivity>()
        val offer = VersionInfoBean("2", "10001", "版本更新", "20012", "v2.0.12", "1. 优化天气展示", "0", "1", null,
            "ztqzj_20012.apk", "app/ztqzj_20012.apk", null)
        // what MainActivity.showVersionUpgradeDialog does when the server offers a version above 20011
        main.versionDialog = VersionUpgradeDialog.get(offer).also { it.show(main.supportFragmentManager, null) }
        shadowOf(Looper.getMainLooper()).idle()
        // requireDialog works only after idling, because the DialogFragment creates its Dialog
        // when the show transaction runs.
        val dialog = main.versionDialog!!.requireDialog()
        assertTrue(texts(dialog.window!!.decorView).containsAll(listOf("v2.0.12", "1. 优化天气展示")))

        dialog.findViewById<View>(R.id.btn_confirm).performClick()
        // Confirming starts the download: first a toast, then a visible progress layout.
        assertEquals("开始下载", toast())
        assertTrue(dialog.findViewById<View>(R.id.layout_progress).isShown)
        // peek leaves the install intent queued, so the next line can take it and read its data,
        // which is the downloaded apk's URI ending in the offer's file name.
        assertTrue(settle { shadowOf(main).peekNextStartedActivity()?.action == Intent.ACTION_INSTALL_PACKAGE })
        assertTrue(shadowOf(main).nextStartedActivity.data.toString().endsWith("/ztqzj_20012.apk"))
        // The dialog closes itself once it has handed the file to the installer.
        assertFalse(dialog.isShowing)
    }

    @Test
    fun clearCacheDialogOfTheMineTabClearsAndCloses() {
        val main = open<MainActivity>()
        main.findViewById<View>(R.id.rb_user).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        tap(main.window.decorView, "清除缓存")
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog may belong to the activity or to a tab fragment's child manager, so both are
        // searched. single fails if there is none or more than one.
        val dialog = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }
            .filterIsInstance<ClearCacheDialog>().single().requireDialog()
        assertTrue(dialog.isShowing)

        dialog.findViewById<View>(R.id.btn_confirm).performClick()
        assertTrue(settle { !dialog.isShowing })
    }
}

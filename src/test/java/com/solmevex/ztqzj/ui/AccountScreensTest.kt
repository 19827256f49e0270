/*
 * Covers the login, user-info edit, feedback and about screens of the Mine tab. The helpers logIn,
 * open, toast, settle and texts drive an activity and read back what it showed. settle is given a
 * condition such as isFinishing, and its result is asserted. Login is tried with a wrong code and
 * then with the default one. The edit test signs up a fresh number and reads the saved name on a
 * reopened screen. The feedback test watches the progress dialog through fragment lifecycle
 * callbacks.
 */
package com.solmevex.ztqzj.ui

import android.app.Activity
import android.graphics.Bitmap
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.solmevex.ztqzj.module.home.v2.ui.activity.AboutActivity
import com.solmevex.ztqzj.module.home.v2.ui.activity.FeedbackActivity
import com.solmevex.ztqzj.module.home.v2.ui.activity.UserInfoEditActivity
import com.solmevex.ztqzj.ui.dialog.ProgressDialogFragment
import org.calletia.qxjcfw.digitalmeteorology.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The account screens of the Mine tab, against the server stand-in (started with -Dstub.smsCode=123456). */
@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {

    @Test
    fun loginSendsTheCodeRefusesAWrongOneWithTheServersMessageAndLogsIn() {
        // 000000 is refused with 验证码错误 shown as a toast, and the login screen stays open for
        // another try.
        val refused = logIn("13812340001", code = "000000")
        assertEquals("验证码错误", toast())
        assertTrue(!refused.isFinishing)
        // The code button counts down from 60 seconds and some time passes before this read, so
        // any value from 40 to 60 is accepted.
        assertTrue("60 s countdown", refused.findViewById<TextView>(R.id.tv_sms_code).text.toString().toInt() in 40..60)
        val protocol = refused.findViewById<TextView>(R.id.cb_protocol)
        (protocol.text as Spanned).getSpans(0, protocol.text.length, ClickableSpan::class.java).first().onClick(protocol)
        // The first clickable span of the agreement text opens a web view activity with the
        // agreement's title and URL as extras.
        val agreement = shadowOf(refused).nextStartedActivity
        assertEquals("《使用协议》", agreement.getStringExtra("extra_web_view_activity_title"))
        assertTrue(agreement.getStringExtra("extra_web_view_activity_url")!!.endsWith("/page/agreement.html"))

        // Without a code argument logIn uses its default, which is accepted: the screen finishes
        // with RESULT_OK.
        val login = logIn("13812340001")
        assertTrue(login.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
    }

    @Test
    fun userInfoEditShowsTheUserAndSavesANewNameAndAvatar() {
        // 138 plus the last eight digits of the clock gives an 11-digit number that is new on each
        // run; its default name is 用户 plus its last four digits.
        val phone = "138" + System.currentTimeMillis().toString().takeLast(8) // a user new to the stand-in
        logIn(phone)
        val edit = open<UserInfoEditActivity>()
        assertTrue(edit.texts().contains("信息修改"))
        val name = edit.findViewById<EditText>(R.id.et_username)
        assertEquals("用户" + phone.takeLast(4), name.text.toString())

        name.setText("小浙")
        edit.currentAvatar = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888) // as a photo picked with TakePhotoTool
        // The save action is the last child of the title bar.
        edit.titleLayout.getChildAt(edit.titleLayout.childCount - 1).performClick()
        assertTrue(settle { edit.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        // A newly opened screen loads the user again, so the new name there shows it was saved.
        assertEquals("小浙", open<UserInfoEditActivity>().findViewById<EditText>(R.id.et_username).text.toString())
    }

    @Test
    fun feedbackSendsTheTextWithAProgressDialogAndCloses() {
        val feedback = open<FeedbackActivity>()
        assertTrue(feedback.texts().contains("意见反馈"))
        val images = feedback.findViewById<RecyclerView>(R.id.rv_feedback_image)
        assertEquals("the add-image tile", 1, images.adapter!!.itemCount)

        var progress = emptyList<String>() // what the progress dialog shows while the upload runs
        // Records the dialog's texts each time one resumes while showing; false leaves out
        // fragments of child managers.
        feedback.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                if (f is ProgressDialogFragment && f.dialog!!.isShowing) progress = texts(f.requireView())
            }
        }, false)
        feedback.findViewById<EditText>(R.id.et_feedback).setText("预报很准")
        // Even after a double tap, the screen must finish with the 提交成功 toast and a progress
        // dialog reading 上传中....
        feedback.findViewById<View>(R.id.btn_commit).apply { performClick(); performClick() } // a quick double tap
        assertTrue(settle { feedback.isFinishing })
        assertEquals(listOf("上传中..."), progress)
        assertEquals("提交成功", toast())
    }

    @Test
    fun aboutShowsTheVersionName() {
        val about = open<AboutActivity>()
        // The version name must be present and not blank; no particular value is checked.
        val version = about.findViewById<TextView>(R.id.tv_version_name).text.toString()
        assertTrue(about.texts().contains("关于我们"))
        assertTrue(version, version.isNotBlank())
    }
}

/*
 * Helpers shared by the screen tests. open builds an activity through its whole start-up, and
 * settle alternates main-looper time with real sleeps so network threads can answer. texts, tap
 * and press read and touch the view tree, but only views that are shown. logIn combines these into
 * a complete SMS login, and forgetFileProviderRoots clears state that FileProvider would otherwise
 * carry into the next test.
 */
package com.solmevex.ztqzj.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.FileProvider
import com.solmevex.ztqzj.module.home.v2.ui.activity.LoginActivity
import java.util.concurrent.TimeUnit
import org.calletia.qxjcfw.digitalmeteorology.R
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Runs the main looper while the network answers on its own threads, until [done] holds (10 s at most). */
fun settle(done: () -> Boolean): Boolean {
    // Each of up to 200 rounds advances the looper clock by 100 ms, checks done, then sleeps 40 ms
    // of real time so other threads can post their answers.
    repeat(200) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        if (done()) return true
        Thread.sleep(40)
    }
    return false
}

/** Opens an activity as Android would (create, start, resume, visible). */
inline fun <reified A : Activity> open(intent: Intent? = null): A =
    Robolectric.buildActivity(A::class.java, intent).setup().get()

/** The text of every shown TextView under [view]. */
fun texts(view: View): List<String> = when {
    // A hidden view hides its whole subtree, so nothing under a gone layout is counted. Blank
    // texts are dropped.
    !view.isShown -> emptyList()
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
    else -> emptyList()
}

fun Activity.texts(): List<String> = texts(window.decorView)

/** Taps the shown view with [text] under [root] as a finger would. */
fun tap(root: View, text: String) {
    fun find(v: View): View? = when {
        !v.isShown -> null
        v is TextView && v.text?.toString() == text -> v
        // The search is depth-first in child order, so when a text appears twice the first match
        // wins.
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
        else -> null
    }
    press(checkNotNull(find(root)) { "\"$text\" is not on screen" })
}

/** Presses [view] as a finger would: on it, or on the nearest clickable view around it (a list row). */
fun press(view: View) {
    var target = view
    // Climbs to the nearest clickable ancestor. A TextView inside a ListView row is not clickable
    // itself, so the AdapterView gets an item click for that row instead of a plain click.
    while (!target.isClickable) {
        // With no clickable ancestor, the climb stops at the root and the root is clicked.
        val parent = target.parent as? View ?: break
        if (parent is AdapterView<*>) { // a list row
            val position = parent.getPositionForView(target)
            parent.performItemClick(target, position, parent.getItemIdAtPosition(position))
            return
        }
        target = parent
    }
    target.performClick()
}

fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

/** FileProvider keeps its roots in a static map across tests, each of which has its own data dir. */
fun forgetFileProviderRoots() =
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

/** Logs in through LoginActivity as a person would (the stand-in sends code 123456); returns the closed screen. */
fun logIn(phone: String, code: String = "123456"): LoginActivity {
    val login = open<LoginActivity>()
    login.findViewById<EditText>(R.id.et_phone).setText(phone)
    val getCode = login.findViewById<TextView>(R.id.tv_sms_code)
    getCode.performClick()
    // The SMS button disabling itself marks the code as sent. If that never happens, the failure
    // message shows the latest toast.
    check(settle { !getCode.isEnabled }) { "no SMS code: ${toast()}" }
    login.findViewById<EditText>(R.id.et_sms_code).setText(code)
    login.findViewById<TextView>(R.id.cb_protocol).performClick()
    // Counting toasts first lets settle also stop on a new error toast, so a failed login returns
    // quickly. The result is not checked, and callers can look at isFinishing.
    val toasts = ShadowToast.shownToastCount()
    login.findViewById<View>(R.id.btn_login).performClick()
    settle { login.isFinishing || ShadowToast.shownToastCount() > toasts }
    return login
}

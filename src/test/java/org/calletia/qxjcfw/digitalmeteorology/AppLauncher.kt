/*
 * Hosts the whole app under Robolectric, playing the system's part. AppHost keeps its own back
 * stack of activity controllers, starts each activity the app asks for, grants permission
 * requests, returns results to callers and destroys finished screens. Each round of launch lets
 * time pass, clears finished screens from under the top, then takes one action: a permission
 * answer, a start, a finish or one scripted tap. It stops when nothing is left to do or after 40
 * rounds. AppLauncher supplies taps and a phone location from system properties, and StartupTest
 * reuses AppHost quietly to check started and top.
 */
package org.calletia.qxjcfw.digitalmeteorology

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solmevex.ztqzj.module.home.HomeHost
import com.solmevex.ztqzj.ui.press
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * Starts the app as Android would, with Robolectric as the host: the Application from the manifest,
 * then the launcher activity, then each activity the app starts (and each result it sets), printing
 * each screen's visible text and saving a PNG of it under target/screens/.
 * Run: mvn -q test -Dtest=AppLauncher [-Dapp.tap="同意,..."] (taps the views with those texts, in order; "@x/y"
 * taps that point of the screen, in dp) [-Dapp.location=lat/lon] (the phone's location).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN-w400dp-h800dp-xhdpi")
class AppLauncher {
    @Test
    fun launch() {
        // app.location is "lat/lon". A value that is not a number throws NumberFormatException,
        // and fewer than two parts fail the destructuring.
        System.getProperty("app.location")?.split('/')?.map { it.toDouble() }?.let { (lat, lon) -> HomeHost.placePhoneAt(lat, lon) }
        // Blank entries are dropped, so an empty or missing app.tap means no taps at all.
        AppHost(System.getProperty("app.tap").orEmpty().split(',').filter { it.isNotBlank() }, verbose = true).launch()
    }
}

/** Android's part: starts the launcher activity and follows the app, tapping the given texts in order. */
class AppHost(taps: List<String>, private val verbose: Boolean = false) {

    /**
     * Taps are consumed from the front, at most one per launch round.
     */
    private val taps = ArrayDeque(taps)

    /** Every activity started, in order, by its simple name. */
    val started = ArrayList<String>()
    /** The screens as Android's back stack keeps them, each with the intent that started it. */
    private class Screen(val controller: ActivityController<out Activity>, val intent: Intent, val forResult: Boolean)

    /**
     * The order is start order, and the last entry is the screen in front.
     */
    private val stack = ArrayList<Screen>()
    /**
     * Numbers the saved PNGs so their names sort in the order the screens were seen.
     */
    private var shots = 0

    /** The activity on top when the app stops starting anything, or null once all have finished. */
    val top: Activity? get() = stack.lastOrNull()?.controller?.get()

    fun launch(): AppHost {
        val app = RuntimeEnvironment.getApplication()
        log("application: ${app.javaClass.name}")
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        start(intent)
        // Caps the loop at 40 rounds, so an app that keeps starting screens cannot hang the run.
        // launch returns this either way.
        repeat(40) {
            settle()
            // an activity that finished under the one it started is gone without a result
            stack.dropLast(1).filter { it.controller.get().isFinishing }.forEach {
                stack.remove(it)
                it.controller.pause().stop().destroy()
            }
            // An empty stack means every screen has finished, which is when top is null.
            val top = stack.lastOrNull() ?: return this
            val activity = top.controller.get()
            if (verbose) show(activity)
            // Takes the oldest pending start. A plain startActivity comes back with requestCode
            // -1, so forResult is false for it.
            val next = shadowOf(activity).nextStartedActivityForResult
            when {
                // Runtime permission requests arrive as started intents with this action, and they
                // are answered rather than built as activities.
                next?.intent?.action == PackageManager.ACTION_REQUEST_PERMISSIONS -> allow(activity, next.intent, next.requestCode)
                next != null -> start(next.intent, next.requestCode >= 0)
                // A pending start is handled before the top's own finish, so a screen that starts
                // another and finishes in the same round has its child built first. It is removed
                // in the next round by the clearing above.
                activity.isFinishing -> finish(top)
                taps.isNotEmpty() -> tap(activity, taps.removeFirst())
                else -> return this
            }
        }
        return this
    }

    /** The system's permission dialog, answered as a user who allows. */
    private fun allow(activity: Activity, request: Intent, requestCode: Int) {
        val permissions = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES).orEmpty()
        log("allow ${permissions.joinToString()}")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions)
        // Grants the permissions in the shadow, then calls the activity's callback directly with
        // all-granted results, as the system would after its dialog.
        activity.onRequestPermissionsResult(requestCode, permissions, IntArray(permissions.size) { PackageManager.PERMISSION_GRANTED })
    }

    private fun log(text: String) {
        if (verbose) println(text)
    }

    private fun start(intent: Intent, forResult: Boolean = false) {
        // An intent with no component, such as a share or a browser link, is only logged and never
        // started.
        val name = intent.component?.className ?: return log("(not followed: $intent)")
        log("\n>>> start $name")
        started += name.substringAfterLast('.')
        val controller = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity::class.java), intent).setup()
        stack.add(Screen(controller, intent, forResult))
    }

    /** A finished activity goes, and its result reaches the activity that asked for it. */
    private fun finish(screen: Screen) {
        val activity = screen.controller.get()
        log("<<< finish ${activity.javaClass.simpleName} (result ${shadowOf(activity).resultCode})")
        stack.remove(screen)
        // The result goes to the new top, which is taken to be the caller, and only if the screen
        // was started for a result.
        val caller = stack.lastOrNull()?.controller?.get()
        if (caller != null && screen.forResult) {
            shadowOf(caller).receiveResult(screen.intent, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        }
        screen.controller.pause().stop().destroy()
    }

    /** Lets three seconds pass on the main thread's clock, and the network answer meanwhile. */
    private fun settle() {
        // 30 rounds give three seconds of looper time, and at least 1.5 s of real time in sleeps
        // for network threads.
        repeat(30) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
    }

    private fun tap(activity: Activity, text: String) {
        // "@x/y" is given in dp and multiplied by the density. At this class's xhdpi, "@100/200"
        // becomes 200/400 px.
        if (text.startsWith("@")) return touch(activity.window.decorView, text.drop(1).split('/').map { it.toFloat() * activity.resources.displayMetrics.density })
        // A showing dialog is searched instead of the activity, since it covers the activity.
        val shown = views(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView ?: activity.window.decorView)
            .filter { it is TextView && it.isShown }.map { it as TextView }
        // An exact text match wins. Otherwise the first view in tree order whose text contains the
        // tap is used.
        val view = shown.firstOrNull { it.text?.toString() == text } ?: shown.firstOrNull { it.text?.contains(text) == true }
        log("tap \"$text\": ${if (view == null) "not on screen" else "done"}")
        // A text that is not found is logged and skipped, so the script goes on with the next tap
        // in a later round.
        press(view ?: return)
    }

    /** A finger's tap at [at] (x, y in pixels). */
    private fun touch(root: View, at: List<Float>) {
        log("tap at ${at.joinToString("/")}")
        val time = SystemClock.uptimeMillis()
        // Both events share one timestamp and go to the root, which dispatches them to the view
        // under the point.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { root.dispatchTouchEvent(MotionEvent.obtain(time, time, it, at[0], at[1], 0)) }
    }

    private fun show(activity: Activity) {
        // Only the latest dialog, and only while it is showing, is printed and saved with the
        // screen.
        val dialog: Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        val root = activity.window.decorView
        println("--- ${activity.javaClass.simpleName} ---")
        views(root).filter { it is TextView && it.isShown && !it.text.isNullOrBlank() }
            .forEach { println("  " + (it as TextView).text.toString().replace('\n', ' ')) }
        dialog?.window?.decorView?.let { d ->
            println("  [dialog]")
            views(d).filter { it is TextView && it.isShown && !it.text.isNullOrBlank() }
                .forEach { println("    " + (it as TextView).text.toString().replace('\n', ' ')) }
        }
        // shots goes up once per screen, and the dialog's image reuses the same number.
        save(root, "${++shots}-${activity.javaClass.simpleName}")
        dialog?.window?.decorView?.let { save(it, "$shots-${activity.javaClass.simpleName}-dialog") }
    }

    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    private fun save(root: View, name: String) {
        // A view that has not been laid out has zero size, which Bitmap.createBitmap rejects, so
        // nothing is saved for it.
        if (root.width <= 0 || root.height <= 0) return
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        // The white fill comes first, so transparent areas appear white in the PNG.
        Canvas(bitmap).apply { drawColor(Color.WHITE) }.let { root.draw(it) }
        // The path is relative to the working directory, and missing folders are created.
        val file = File("target/screens/$name.png").apply { parentFile?.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  (screen saved: ${file.path})")
    }
}

/*
 * Gathers top-level Kotlin extension helpers that an Android app calls directly: toasts, system
 * bar and screen size lookups, dark-mode switching, dp/sp conversion, date formatting and parsing,
 * asset loading, full-screen handling and reflective access to a spinner's popup. Most functions
 * are stateless wrappers over platform or library calls. The state they share is the process-wide
 * default night mode in AppCompatDelegate, the settings DataStore, and the Application returned by
 * CoreUtils.application. The JvmName and JvmOverloads annotations give Java callers static-style
 * names, and the Activity and Fragment variants mostly funnel into one Context implementation.
 */
package com.solmevex.ztqcorelib.core.utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.Toast

import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.Preferences
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.Request

import java.security.MessageDigest
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KProperty

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The delegate is top-level, so one DataStore instance backs the settings file for the process
 * whichever Context reads it.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")

@JvmOverloads
fun Context.toast(message: String, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, message, duration).show()
}

@JvmOverloads
fun Fragment.toast(message: String, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(context, message, duration).show()
}

@JvmOverloads
fun Any.toast(message: String, duration: Int = Toast.LENGTH_SHORT) {
    // Ignores the receiver and shows the toast on the Application from getApplication, so no view
    // or activity is needed.
    Toast.makeText(getApplication(), message, duration).show()
}

fun Context.inflater(): LayoutInflater {
    return LayoutInflater.from(this)
}

fun Activity.getStatusBarHeight(): Int {
    var result = 0
    // getIdentifier returns 0 when the framework has no such dimension, so the height stays 0
    // instead of throwing.
    val resourceId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
    if (resourceId > 0) result = resources.getDimensionPixelSize(resourceId)
    return result
}

/**
 * The JVM name is required because the Activity extension above already compiles to a static
 * getStatusBarHeight(Activity).
 */
@JvmName("statusBarHeightOf")
fun getStatusBarHeight(activity: Activity): Int = activity.getStatusBarHeight()

/**
 * requireActivity throws if the fragment is not attached.
 */
fun Fragment.getStatusBarHeight(): Int = requireActivity().getStatusBarHeight()

fun Activity.getNavigationBarHeight(): Int {
    var result = 0
    val resourceId: Int = resources.getIdentifier("navigation_bar_height", "dimen", "android")
    if (resourceId > 0) result = resources.getDimensionPixelSize(resourceId)
    return result
}

/**
 * Masks uiMode down to its night bits; a null configuration or UI_MODE_NIGHT_UNDEFINED falls to
 * the else branch and reads as not dark.
 */
fun Context.getSystemDarkMode(): Int {
    val mode = resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)
    return when (mode) {
        Configuration.UI_MODE_NIGHT_YES -> AppCompatDelegate.MODE_NIGHT_YES
        else -> AppCompatDelegate.MODE_NIGHT_NO
    }
}

/**
 * An explicit YES or NO set through AppCompatDelegate wins, and any other value, such as
 * follow-system, defers to the system setting, so the result is always MODE_NIGHT_YES or
 * MODE_NIGHT_NO.
 */
fun Context.getAppDarkMode(): Int {
    return when (AppCompatDelegate.getDefaultNightMode()) {
        AppCompatDelegate.MODE_NIGHT_YES -> AppCompatDelegate.MODE_NIGHT_YES
        AppCompatDelegate.MODE_NIGHT_NO -> AppCompatDelegate.MODE_NIGHT_NO
        else -> getSystemDarkMode()
    }
}

/**
 * Flips what the user currently sees: explicit modes swap, and when following the system it picks
 * the opposite of the system mode, so a dark system gives MODE_NIGHT_NO.
 */
fun Context.switchAppDarkMode(): Int {
    val mode = when (AppCompatDelegate.getDefaultNightMode()) {
        AppCompatDelegate.MODE_NIGHT_YES -> AppCompatDelegate.MODE_NIGHT_NO
        AppCompatDelegate.MODE_NIGHT_NO -> AppCompatDelegate.MODE_NIGHT_YES
        else -> {
            when (getSystemDarkMode()) {
                AppCompatDelegate.MODE_NIGHT_YES -> AppCompatDelegate.MODE_NIGHT_NO
                else -> AppCompatDelegate.MODE_NIGHT_YES
            }
        }
    }
    // The mode applies to all AppCompat activities, which may be recreated with the new
    // configuration.
    AppCompatDelegate.setDefaultNightMode(mode)
    return mode
}

/**
 * Lets a StateFlow back a read-only delegated property, so each read of a property declared with
 * by returns the flow's current value.
 */
operator fun <T> StateFlow<T>.getValue(thisObj: Any?, property: KProperty<*>): T = value

/**
 * Mirrors this flow into a new MutableStateFlow seeded with initialValue, collecting only while
 * the owner is at least minActiveState; collection stops below that state, restarts on return, and
 * the cache keeps the last value in between.
 */
fun <T> StateFlow<T>.collectWithLifecycle(
    initialValue: T,
    lifecycleOwner: LifecycleOwner,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    context: CoroutineContext = EmptyCoroutineContext
): StateFlow<T> {
    val cache = MutableStateFlow(initialValue)
    lifecycleOwner.lifecycleScope.launch(context) {
        lifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            // repeatOnLifecycle runs its block on the main dispatcher, so the launch context alone
            // would not move collection; withContext does, when a context was given.
            if (context != EmptyCoroutineContext) {
                withContext(context) {
                    this@collectWithLifecycle.collect {
                        cache.value = it
                    }
                }
            } else {
                this@collectWithLifecycle.collect {
                    cache.value = it
                }
            }
        }
    }
    // Returned at once; it holds initialValue until the first collected emission.
    return cache
}

/**
 * Uses the system display metrics from Resources.getSystem, not a context, so per-context
 * overrides are ignored; at density 2.75, 16.dp gives 44f.
 */
val Int.dp: Float get() {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    )
}

val Float.dp: Float get() {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        Resources.getSystem().displayMetrics
    )
}

val Double.dp: Float get() {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    )
}

/**
 * sp also depends on the user's font scale; at density 2.0 and font scale 1.0, 14.sp gives 28f.
 */
val Int.sp: Float get() {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    )
}

val Float.sp: Float get() {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this,
        Resources.getSystem().displayMetrics
    )
}

val Double.sp: Float get() {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    )
}

/**
 * Any Number is converted to Float first, then through Float.dp.
 */
fun Number.getDp(): Float = toFloat().dp

@JvmName("dpOf")
fun getDp(value: Number): Float = value.getDp()

fun Number.getSp(): Float = toFloat().sp

@JvmName("spOf")
fun getSp(value: Number): Float = value.getSp()

fun DialogFragment.isShowing(): Boolean {
    // True only while the dialog exists and is visible and the fragment is not being removed, so a
    // dialog mid-dismissal reports false.
    return dialog?.isShowing == true && !isRemoving
}

fun Context.getScreenWidth(): Int {
    val manager = this.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    // On API 30 and later the width is the window bounds minus navigation bar and display cutout
    // insets, visible or not; bounds 1080 wide with a 126 pixel side navigation bar give 954.
    // Older versions return the real full display width.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val metrics = manager.currentWindowMetrics
        val insets =
            metrics.windowInsets.getInsetsIgnoringVisibility(
                WindowInsets.Type.navigationBars()
                        or WindowInsets.Type.displayCutout()
            )
        metrics.bounds.width() - (insets.left + insets.right)
    } else {
        val display = DisplayMetrics()
        manager.defaultDisplay.getRealMetrics(display)
        display.widthPixels
    }
}

fun Context.getScreenHeight(): Int {
    val manager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    // Same split as the width; the status bar is not subtracted as its own inset type, and older
    // versions return the real full display height.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val metrics = manager.currentWindowMetrics
        val insets =
            metrics.windowInsets.getInsetsIgnoringVisibility(
                WindowInsets.Type.navigationBars()
                        or WindowInsets.Type.displayCutout()
            )
        metrics.bounds.height() - (insets.top + insets.bottom)
    } else {
        val display = DisplayMetrics()
        manager.defaultDisplay.getRealMetrics(display)
        display.heightPixels
    }
}

fun Activity.getScreenWidth(): Int {
    // The cast picks the Context overload; calling getScreenWidth here unqualified would resolve
    // to this Activity extension and recurse.
    return (this as Context).getScreenWidth()
}

fun Activity.getScreenHeight(): Int {
    return (this as Context).getScreenHeight()
}

fun Fragment.getScreenWidth(): Int {
    // A fragment with no context, such as a detached one, gets 0.
    return context?.getScreenWidth() ?: 0
}

fun Fragment.getScreenHeight(): Int {
    return context?.getScreenHeight() ?: 0
}

/**
 * The JVM names avoid clashing with the static signatures of the Context extensions above.
 */
@JvmName("screenWidthOf")
fun getScreenWidth(context: Context): Int = context.getScreenWidth()

@JvmName("screenHeightOf")
fun getScreenHeight(context: Context): Int = context.getScreenHeight()

val Context.screenWidth: Int
    /**
     * Without this name the getter would compile to getScreenWidth(Context), which the extension
     * function already occupies.
     */
    @JvmName("screenWidth") get() = getScreenWidth()

val Context.screenHeight: Int
    @JvmName("screenHeight") get() = getScreenHeight()

val Fragment.screenWidth: Int
    /**
     * Same renaming for the Fragment receiver; Java overloads are told apart by parameter type.
     */
    @JvmName("screenWidth") get() = getScreenWidth()

val Fragment.screenHeight: Int
    @JvmName("screenHeight") get() = getScreenHeight()

/**
 * Builds a DRouter request from this string and starts it at once with no extras; getRoute returns
 * the unstarted Request so callers can add parameters first.
 */
fun String.route() {
    DRouter.build(this).start()
}

fun String.getRoute(): Request {
    return DRouter.build(this)
}

/**
 * Both ignore the receiver; the property's JVM name keeps its getter from clashing with
 * getApplication.
 */
fun Any.getApplication(): Application = CoreUtils.application

val Any.application: Application
    @JvmName("application") get() = CoreUtils.application

@JvmOverloads
fun logi(message: String, tag: String = "ZtqLog") {
    Log.i(tag, message)
}

/**
 * Hashes the UTF-8 bytes and renders each byte as two lowercase hex digits, giving 32 characters;
 * a negative byte formats as its unsigned value, so -1 becomes ff.
 */
fun String.md5(): String {
    val bytes = MessageDigest.getInstance("MD5").digest(this.toByteArray())
    return bytes.joinToString("") {
        "%02x".format(it)
    }
}

fun View.inflater(): LayoutInflater {
    return LayoutInflater.from(context)
}

/**
 * Both Java entry points share the name inflaterOf and differ only by parameter type.
 */
@JvmName("inflaterOf")
fun inflater(context: Context): LayoutInflater = context.inflater()

@JvmName("inflaterOf")
fun inflater(view: View): LayoutInflater = view.inflater()

/**
 * Formats epoch milliseconds in the default time zone and locale, with a fresh formatter per call
 * so none is shared across threads.
 */
fun Long.formatTime(format: String): String {
    val dateFormat = SimpleDateFormat(format, Locale.getDefault())
    return dateFormat.format(Date(this))
}

/**
 * Decodes on the calling thread; a missing or undecodable asset yields null, which clears the
 * image.
 */
fun ImageView.assets(path: String) {
    this.setImageBitmap(this.context.assetsBitmap(path))
}

/**
 * Glide is bound to the view's context, so the load follows that context's lifecycle.
 */
fun ImageView.net(path: String) {
    Glide.with(this.context).load(path).into(this)
}

/**
 * Rejoins lines with LF, so CRLF endings become LF, and the final trim drops the trailing newline
 * and surrounding blanks; any failure, including a missing file, returns an empty string.
 */
fun Context.assetsText(path: String): String {
    return runCatching {
        StringBuilder().apply {
            assets.open(path).bufferedReader().useLines { lines ->
                lines.forEach {
                    append(it).append("\n")
                }
            }
        }.toString().trim()
    }.getOrElse {
        ""
    }
}

fun Context.assetsBitmap(path: String): Bitmap? {
    return runCatching {
        // use closes the stream even when decoding throws; undecodable data and exceptions both
        // end as null.
        assets.open(path).use {
            BitmapFactory.decodeStream(it)
        }
    }.getOrNull()
}

/**
 * 获取设备的唯一ID
 *
 *
 * 该返回值没有读取手机权限, 获取时不会提示用户授权权限.
 *
 *
 * 该ID在设备重置后可能会发生改变.
 */
fun Context.getDeviceCode(): String? {
    // On Android 8 and later this value is scoped per app signing key and user.
    return Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
}

/**
 * 获取当前应用的版本号.
 */
fun Context.getVersionCode(): Int {
    // If the package lookup throws NameNotFoundException, the trace is printed and 0 is returned.
    try {
        val packageManager = packageManager
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        return packageInfo.versionCode
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
    }
    return 0
}

fun Long.formatString(pattern: String): String {
    return this.formatString(SimpleDateFormat(pattern, Locale.getDefault()))
}

/**
 * Callers can reuse one formatter across calls, but not across threads.
 */
fun Long.formatString(format: SimpleDateFormat): String {
    return format.format(Date(this))
}

/**
 * Parses with formatDate and copies the millis into a Calendar in the default time zone;
 * ParseException reaches the caller.
 */
@Throws(ParseException::class)
fun String.formatCalendar(pattern: String): Calendar {
    return Calendar.getInstance().apply {
        timeInMillis = formatDate(pattern).time
    }
}

@Throws(ParseException::class)
fun String.formatDate(pattern: String): Date {
    // parse throws only when the start of the text doesn't match; trailing characters are ignored,
    // and leniency rolls out-of-range fields over, so month 13 becomes January of the next year.
    return SimpleDateFormat(pattern, Locale.getDefault()).parse(this) as Date
}

/**
 * Builds both formatters in the default locale and delegates to the SimpleDateFormat overload
 * below.
 */
fun String.convertDateFormat(fromPattern: String, toPattern: String): String {
    val fromFormat = SimpleDateFormat(fromPattern, Locale.getDefault())
    val toFormat = SimpleDateFormat(toPattern, Locale.getDefault())
    return convertDateFormat(fromFormat, toFormat)
}

@JvmName("convertDateFormatOf")
fun convertDateFormat(text: String, format: String, toPattern: String): String = text.convertDateFormat(format, toPattern)

fun String.convertDateFormat(formatFormat: SimpleDateFormat, toFormat: SimpleDateFormat): String {
    // Any parse failure becomes null, so unparseable input yields an empty string instead of
    // throwing.
    val date = try {
        formatFormat.parse(this)
    } catch (e: Exception) {
        null
    }
    return date?.run {
        toFormat.format(date)
    } ?: ""
}


/**
 * 判断两个日历是否是同一天
 */
fun Calendar.isSameDay(calendar: Calendar): Boolean {
    // Fields are read in each calendar's own time zone, so one instant seen from two zones can
    // compare as different days.
    return this[Calendar.YEAR] == calendar[Calendar.YEAR] &&
            this[Calendar.DAY_OF_YEAR] == calendar[Calendar.DAY_OF_YEAR]
}

/**
 * 判断两个日历是否是同一月
 */
fun Calendar.isSameMonth(calendar: Calendar): Boolean {
    return this[Calendar.YEAR] == calendar[Calendar.YEAR] &&
            this[Calendar.MONTH] == calendar[Calendar.MONTH]
}

/**
 * 判断两个日历是否是同一年
 */
fun Calendar.isSameYear(calendar: Calendar): Boolean {
    return this[Calendar.YEAR] == calendar[Calendar.YEAR]
}

fun View.setFullScreen() {
    // Sets legacy system UI flags that hide the status and navigation bars with sticky immersive
    // behavior, then also hides the bars through the activity window behind the view's context.
    systemUiVisibility =
        (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
    this.context.setFullScreen()
}

/**
 * Makes the reflected ListPopupWindow non-modal, then hides system bars; if the field can't be
 * found or read, the trace is printed and nothing changes.
 */
fun AppCompatSpinner.setFullScreen() {
    try {
        val mPopupField = AppCompatSpinner::class.java.getDeclaredField("mPopup")
        mPopupField.isAccessible = true
        // 反射获取到 mPopup 变量
        val mPopup = mPopupField.get(this)
        (mPopup as? ListPopupWindow)?.isModal = false
        this.context.setFullScreen()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun Context.setFullScreen() {
    // The Activity branch must come first because an Activity is also a ContextWrapper; for other
    // wrappers only the direct base context is checked, so nested wrappers or the application
    // context do nothing.
    when (this) {
        is Activity -> {
            val windowInsetsController =
                WindowCompat.getInsetsController(this.window, this.window.decorView)
            windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
        }
        is ContextWrapper -> {
            val activity = this.baseContext
            if (activity is Activity) {
                val windowInsetsController =
                    WindowCompat.getInsetsController(activity.window, activity.window.decorView)
                windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
            }
        }
    }
}

/**
 * Walks two private fields named mPopup: the spinner's ListPopupWindow, then that window's
 * PopupWindow; if the first is another type, reading from null throws and null is returned.
 */
fun AppCompatSpinner.getPopupWindow(): PopupWindow? {
    return try {
        val mPopupField = AppCompatSpinner::class.java.getDeclaredField("mPopup")
        mPopupField.isAccessible = true
        // 反射获取到 mPopup 变量
        val mPopup = mPopupField.get(this)
        val listPopupWindow = mPopup as? ListPopupWindow

        val objectF = ListPopupWindow::class.java.getDeclaredField("mPopup")
        objectF.isAccessible = true
        // 反射获取到 mPopup 变量
        objectF.get(listPopupWindow) as PopupWindow
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * Does nothing when the popup is of another type; reflection errors are printed and ignored.
 */
fun AppCompatSpinner.setPopupWindowHeight(height: Int) {
    try {
        val mPopupField = AppCompatSpinner::class.java.getDeclaredField("mPopup")
        mPopupField.isAccessible = true
        // 反射获取到 mPopup 变量
        val mPopup = mPopupField.get(this)
        (mPopup as? ListPopupWindow)?.height = height
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

@JvmOverloads
fun Context.playSound(type: Int = RingtoneManager.TYPE_NOTIFICATION) {
    val notifyUri = RingtoneManager.getDefaultUri(type) ?: return
    val ringtone = RingtoneManager.getRingtone(this, notifyUri)
    ringtone?.play()
}

fun String?.or(other: String): String {
    // Only null or empty falls back, so a blank string such as a single space is kept.
    return if (this?.isNotEmpty() == true) this else other
}

/**
 * Copies, so later changes to either list leave the other unchanged.
 */
fun <E> List<E>.toArrayList(): ArrayList<E> = ArrayList(this)

fun RecyclerView.removeAllItemDecoration() {
    // Remove from the end so remaining indices stay valid
    for (i in itemDecorationCount - 1 downTo 0) {
        removeItemDecorationAt(i)
    }
}

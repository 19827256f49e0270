/*
 * Static helpers for paths and asset text, Glide image loading, settings and installer intents,
 * system bar heights, a large-screen test and an offline sunrise and sunset calculation. Most
 * helpers reach resources through the core library's application context, so the application must
 * exist before they are called. calculateSunTimes turns the date into a day count, derives the
 * sun's position and hour angle from it, and builds UTC times that it then moves into Beijing
 * local time. normalize keeps every intermediate angle within [0, 360).
 */
package com.solmevex.ztqzj.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.TextUtils
import android.widget.ImageView
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.solmevex.ztqcorelib.core.utils.getApplication
import com.solmevex.ztqcorelib.core.utils.getScreenHeight
import com.solmevex.ztqcorelib.core.utils.getScreenWidth
import java.io.File
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.util.Locale
import kotlin.math.PI
import kotlin.math.acos
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

object CommonUtils {

    @JvmStatic
    fun getTakePhotoCachePath(): String {
        // This only builds the path string; it does not create the directory.
        return ("${getApplication().cacheDir}" + "/take_photo_cache")
    }

    @JvmStatic
    fun getAppVersionName(): String = try {
        // Any failure, such as a missing package entry, returns an empty string.
        getApplication().packageManager.getPackageInfo(getApplication().packageName, 0).versionName
    } catch (e: Exception) {
        ""
    }

    @JvmStatic
    fun readTextFromAssets(fileName: String): String {
        val stringBuilder = StringBuilder()
        // Every line gets a trailing newline, including the last one. If opening or reading fails,
        // the method returns whatever text was read so far, which may be empty.
        try {
            stringBuilder.run {
                getApplication().assets.open(fileName).bufferedReader().use {
                    var str = it.readLine()
                    while (str != null) {
                        this.append(str).append("\n")
                        str = it.readLine()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return stringBuilder.toString()
    }

    @JvmStatic
    fun assetsBitmapIntoImageView(path: String, imageView: ImageView?) {
        if (TextUtils.isEmpty(path)) {
            return
        }
        if (imageView == null) {
            return
        }
        val sb = "file:///android_asset/$path"
        val uri = Uri.parse(sb)
        Glide.with(imageView)
            .load(uri)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(imageView)
    }

    @JvmStatic
    fun gotoAppSetting(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.parse("package:${context.packageName}")
        intent.data = uri
        context.startActivity(intent)
    }

    @JvmStatic
    fun isNavigationBarVisible(context: Context): Boolean {
        var navBarVisible: Boolean
        try {
            val res = context.resources
            // The framework's config_showNavigationBar resource gives the default answer. A
            // missing resource means false, and a failure while reading resources returns false at
            // once.
            val resourceId =
                res.getIdentifier("config_showNavigationBar", "bool", "android")
            navBarVisible = if (resourceId > 0) {
                res.getBoolean(resourceId)
            } else false
        } catch (e: Exception) {
            return false
        }
        try {
            // Reflection reads the qemu.hw.mainkeys system property. "1" forces false and "0"
            // forces true; any other value, or a failed call, keeps the resource answer.
            val systemPropertiesClass = Class.forName("android.os.SystemProperties")
            val m = systemPropertiesClass.getMethod("get", String::class.java)
            val navBarOverride = m.invoke(systemPropertiesClass, "qemu.hw.mainkeys") as String
            if ("1" == navBarOverride) {
                navBarVisible = false
            } else if ("0" == navBarOverride) {
                navBarVisible = true
            }
        } catch (e: Exception) {
        }
        return navBarVisible
    }

    @JvmStatic
    fun getNavigationBarHeights(activity: Activity): Int {
        val resources = activity.resources
        val resourceId =
            resources.getIdentifier("navigation_bar_height", "dimen", "android")
        var height = 0
        // The height is 0 whenever the bar is judged hidden or the system dimension is absent.
        if (isNavigationBarVisible(activity)) {
            if (resourceId > 0) {
                height = resources.getDimensionPixelSize(resourceId)
            }
        }
        return height
    }

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val resources = context.resources
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        var height = 0
        if (resourceId > 0) {
            height = context.resources.getDimensionPixelSize(resourceId)
        }
        return height
    }

    @JvmStatic
    fun installAPK(context: Context, file: File) {
        // Only file names that end in .apk, in any letter case, go on; any other file returns
        // silently.
        if (!file.name.lowercase(Locale.getDefault()).endsWith(".apk")) {
            return
        }
        val intent = Intent(Intent.ACTION_INSTALL_PACKAGE)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // getUriForFile throws unless this authority matches a FileProvider in the manifest whose
        // paths cover the file. The read grant lets the installer open the content URI.
        val uri = FileProvider.getUriForFile(
            context,
            "org.calletia.qxjcfw.digitalmeteorology.provider",
            file
        )
        intent.data = uri
        context.startActivity(intent)
    }

    /**
     * Calculate sunrise and sunset times for a given location and date
     *
     * @param lon Longitude in decimal degrees (negative for West)
     * @param lat Latitude in decimal degrees (negative for South)
     * @param date The date for which to calculate times
     * @return SunTimes in Beijing time, or null if there's no sunrise/sunset (polar regions)
     */
    fun calculateSunTimes(
        lon: Double,
        lat: Double,
        date: LocalDate
    ): SunTimes? {
        val toRad = PI / 180
        val toDeg = 180 / PI

        val year = date.year.toDouble()
        val month = date.monthValue.toDouble()
        val day = date.dayOfMonth.toDouble()

        // Days since J2000.0, from the Julian Day Number
        val a = floor((14.0 - month) / 12.0)
        // Worked example: for 2000-01-01, a = 1 and y = 6799, and the terms add up to exactly
        // 2451545, so n = 0. Each later day adds 1.
        val y = year + 4800.0 - a
        val n = day + floor(((month + a * 12.0 - 3.0) * 153.0 + 2.0) / 5.0) + 365.0 * y + floor(y / 4.0) -
                floor(y / 100.0) + floor(y / 400.0) - 32045.0 - 2451545.0

        // Calculate solar coordinates
        val meanDelta = 0.98560028 * n
        // Both angles grow by about 0.9856 degrees per day of n, and normalize wraps each one into
        // [0, 360).
        val meanAnomaly = normalize(357.529 + meanDelta)
        val meanLong = normalize(meanDelta + 280.459)
        val eclipticLong = normalize(
            meanLong + sin(meanAnomaly * toRad) * 1.915 + sin(meanAnomaly * 2.0 * toRad) * 0.02
        )

        // Calculate declination and right ascension
        val obliquity = (23.4393 - n * 3.6e-7) * toRad
        val sinObliquity = sin(obliquity)
        val eclipticLongRad = eclipticLong * toRad
        val declination = asin(sinObliquity * sin(eclipticLongRad)) * toDeg
        val rightAscension = atan2(cos(obliquity) * sin(eclipticLongRad), cos(eclipticLongRad)) * toDeg

        // Calculate hour angle
        val latRad = lat * toRad
        val declRad = declination * toRad
        // A cosHa below -1 means the sun stays above the limit all day, and one above 1 means it
        // never rises to it. acos has no value in either case, so both return null.
        val cosHa = (cos(90.833 * toRad) - sin(latRad) * sin(declRad)) / (cos(latRad) * cos(declRad))

        // If sun never rises or sets
        if (cosHa < -1.0) {
            return null
        }
        if (cosHa > 1.0) {
            return null
        }
        // ha is half of the daylight arc in degrees. Dividing it by 15 below turns it into hours.
        val ha = acos(cosHa) * toDeg

        // Solar noon in hours from midnight UTC; the angle difference is kept within [-180, 180)
        val raDiff = normalize(meanLong - rightAscension + 180.0) - 180.0
        // Example: at longitude 120 with raDiff 0, solar noon falls at 4.0 h UTC, which is 12:00
        // in Beijing. Each degree of raDiff moves it by 4 minutes.
        val solarNoon = 12.0 - lon / 15.0 - raDiff * 4.0 / 60.0
        val halfDay = ha / 15.0

        // Create ZonedDateTime objects in UTC
        val midnightUtc = date.atStartOfDay(ZoneOffset.UTC)
        // toLong truncates toward zero, so seconds are dropped. A negative offset lands on the
        // previous UTC day, which plusMinutes handles.
        val sunriseUtc = midnightUtc.plusMinutes(((solarNoon - halfDay) * 60).toLong())
        val sunsetUtc = midnightUtc.plusMinutes(((solarNoon + halfDay) * 60).toLong())

        // Convert to Beijing time (UTC+8)
        val beijingZone = ZoneId.of("Asia/Shanghai")
        val sunriseBeijing = sunriseUtc.withZoneSameInstant(beijingZone).toLocalDateTime()
        val sunsetBeijing = sunsetUtc.withZoneSameInstant(beijingZone).toLocalDateTime()

        return SunTimes(sunriseBeijing, sunsetBeijing)
    }

    fun isFoldableDevice(): Boolean {
        // androidx.window 1.0.0 measures Activities only; the application's window size is read directly.
        val width = getApplication().getScreenWidth()
        val height = getApplication().getScreenHeight()
        val smallestWidthDp = min(width, height)
        val largestWidthDp = max(width, height)
        val displayMetrics = getApplication().resources.displayMetrics
        val density = displayMetrics.density
        val smallestWidthDpValue = smallestWidthDp / density
        val aspectRatio = largestWidthDp.toFloat() / smallestWidthDp

        // Example: 1600 x 2000 px at density 2.0 gives 800 dp and a ratio of 1.25, so the result
        // is true. 1080 x 2400 px at density 2.75 gives about 393 dp, so the result is false.
        return smallestWidthDpValue >= 600f && aspectRatio < 2f
    }

    /**
     * Normalize angle to be within [0, 360)
     */
    private fun normalize(degrees: Double): Double {
        // Kotlin's % keeps the sign of the dividend, which is why the +360 and the second % are
        // needed. For example, -30 gives 330 and 725 gives 5.
        return ((degrees % 360) + 360) % 360
    }

    /**
     * The fields are nullable, but calculateSunTimes either fills both of them or returns null.
     */
    data class SunTimes(
        val sunrise: LocalDateTime?,
        val sunset: LocalDateTime?
    )
}

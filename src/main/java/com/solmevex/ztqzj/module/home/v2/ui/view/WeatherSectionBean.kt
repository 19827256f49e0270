/*
 * Mutable holder that ties a weatherCode to a startIndex/endIndex range, along with the bitmap and
 * path used to draw it.
 */
package com.solmevex.ztqzj.module.home.v2.ui.view

import android.graphics.Bitmap
import android.graphics.Path

/**
 * weatherIcon is nullable and gradientPath defaults to null, so both can be set after the object
 * is built.
 */
data class WeatherSectionBean(var weatherCode: String,
                              var startIndex: Int,
                              var endIndex: Int,
                              var weatherIcon: Bitmap?,
                              var gradientPath: Path? = null)

/*
 * Mutable holder pairing a rain value with an android.graphics PointF and Path.
 */
package com.solmevex.ztqzj.module.home.v2.ui.view

import android.graphics.Path
import android.graphics.PointF

data class RainBarBean(var rain: Double, var textPoint: PointF, var path: Path)

/*
 * Mutable holder that ties a wind string to a startIndex/endIndex range.
 */
package com.solmevex.ztqzj.module.home.v2.ui.view

import android.graphics.RectF

/**
 * rect defaults to null, so it can be assigned later through the var.
 */
data class WindSectionBean(var wind: String,
                           var startIndex: Int,
                           var endIndex: Int,
                           var rect: RectF? = null)

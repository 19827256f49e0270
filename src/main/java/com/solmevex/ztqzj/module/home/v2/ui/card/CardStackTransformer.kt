/*
 * A ViewPager2 page transformer that makes neighbouring pages look stacked behind the centred one
 * by shrinking, shifting, fading and lowering them as their distance grows.
 */
package com.solmevex.ztqzj.module.home.v2.ui.card

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class CardStackTransformer : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        val absPos = abs(position)
        when {
            absPos <= 1 -> {
                // 缩放从 MAX_SCALE 随偏移线性减小到 MIN_SCALE
                val scaleFactor = MAX_SCALE - (1 - MIN_SCALE) * absPos
                page.scaleX = scaleFactor
                page.scaleY = scaleFactor
                page.translationX = position * MAX_TRANSLATE_X
                page.alpha = 1 - absPos * 0.35f
                page.translationZ = -absPos * 100f
            }

            else -> {
                page.alpha = 0f
            }
        }
    }

    companion object {
        private const val MIN_SCALE = 0.85f
        private const val MAX_SCALE = 1.00f
        private const val MAX_TRANSLATE_X = 64f
    }
}

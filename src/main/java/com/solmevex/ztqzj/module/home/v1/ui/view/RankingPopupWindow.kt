/*
 * Shows a bottom-anchored popup with two vertical ranking lists, each in its own RecyclerView with
 * its own RankingAdapter. Init wires the lists and the close button and makes the window full
 * width, non-focusable and transparent; show submits both lists and opens the popup.
 */
package com.solmevex.ztqzj.module.home.v1.ui.view

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import com.solmevex.ztqcorelib.core.utils.getNavigationBarHeight
import com.solmevex.ztqcorelib.core.utils.inflater
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.RankingBean
import com.solmevex.ztqzj.module.home.v1.ui.adapter.RankingAdapter
import org.calletia.qxjcfw.digitalmeteorology.R
import org.calletia.qxjcfw.digitalmeteorology.databinding.PopHomeMapRankingBinding

class RankingPopupWindow(private val activity: Activity) : PopupWindow(activity) {

    private val binding =
        PopHomeMapRankingBinding.inflate(
            activity.inflater(),
            activity.window.decorView as ViewGroup,
            false,
        )

    /**
     * Feeds rv1; adapter2 feeds rv2, so list1 and list2 in show land in those views respectively.
     */
    private val adapter1 = RankingAdapter()

    private val adapter2 = RankingAdapter()

    init {
        with(binding.rv1) {
            // Vertical and not reversed, so the first item is drawn at the top.
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            adapter = adapter1
        }
        with(binding.rv2) {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            adapter = adapter2
        }
        binding.ivClose.setOnClickListener {
            dismiss()
        }

        // 设置视图
        contentView = binding.root
        // 设置焦点
        isFocusable = false
        // 设置触摸
        isTouchable = true
        // 设置外部不可点击
        isOutsideTouchable = false
        // 设置透明背景
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // 设置窗口大小
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    fun show(view: View, list1: List<RankingBean>, list2: List<RankingBean>) {
        adapter1.submitList(list1)
        adapter2.submitList(list2)
        // The y offset from the bottom is the bottom menu height plus the navigation bar height,
        // so the popup sits above both; view only supplies the window token.
        showAtLocation(
            view,
            Gravity.BOTTOM,
            0,
            activity.resources.getDimensionPixelSize(R.dimen.home_bottom_menu_height) +
                    activity.getNavigationBarHeight()
        )
    }

}

/*
 * Lists service content cards that collapse to two ellipsized lines and expand on tap, styled one
 * way for important content and another way for all other content. The expanded flag is stored on
 * each item, so a tap flips it and rebinds that row. calculateLines runs after layout and measures
 * the text at the view's real width to decide whether the show-all arrow appears.
 */
package com.solmevex.ztqzj.module.home.v2.ui.adapter

import android.graphics.Color
import android.text.Layout
import android.text.StaticLayout
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.solmevex.ztqcorelib.core.ui.adapter.BaseDataBindingAdapter
import com.solmevex.ztqcorelib.core.utils.convertDateFormat
import com.solmevex.ztqcorelib.core.utils.inflater
import com.solmevex.ztqzj.module.home.v2.data.bean.enumbean.JcServiceContentType
import com.solmevex.ztqzj.module.home.v2.data.bean.jc.JcServiceContentBean

import org.calletia.qxjcfw.digitalmeteorology.R
import org.calletia.qxjcfw.digitalmeteorology.databinding.ItemJcServiceContentBinding

/**
 * 气象服务内容适配器
 */
class JcServiceContentAdapter :
    BaseDataBindingAdapter<JcServiceContentBean, ItemJcServiceContentBinding>() {
    override fun getBinding(
        parent: ViewGroup,
        viewType: Int
    ): ItemJcServiceContentBinding {
        return ItemJcServiceContentBinding.inflate(parent.inflater(), parent, false)
    }

    override fun onBind(
        holder: BaseDataBindingViewHolder<ItemJcServiceContentBinding>,
        item: JcServiceContentBean
    ) {
        holder.binding.run {
            tvTitle.text = item.title
            tvTime.text = item.pubTime?.convertDateFormat("yyyy-MM-dd HH:mm:ss", "(MM月dd日)")
            tvContent.text = item.content
            // The count is deferred with post because the view has no width until it is laid out,
            // and before that calculateLines returns 0. More than two lines shows the arrow.
            tvContent.post {
                val lines = calculateLines(item.content, tvContent)
                ivShowAll.visibility = if (lines <= 2) View.GONE else View.VISIBLE

            }

            // 布局展开状态
            if (item.isExpand) {
                // Expanded cards show every line. Only the briefing and important types swap in
                // the rotated arrow; other types keep the image the view already has.
                tvContent.maxLines = Int.MAX_VALUE
                tvContent.ellipsize = null
                when (item.type) {
                    JcServiceContentType.BRIEFING, JcServiceContentType.IMPORTANT -> {
                        ivShowAll.setImageResource(R.drawable.ic_jc_service_key_focus_show_all_rotated)
                    }

                    else -> {}
                }
            } else {
                tvContent.maxLines = 2
                tvContent.ellipsize = TextUtils.TruncateAt.END
                when (item.type) {
                    JcServiceContentType.BRIEFING, JcServiceContentType.IMPORTANT -> {
                        ivShowAll.setImageResource(R.mipmap.ic_jc_service_key_focus_show_all)
                    }

                    else -> {}
                }
            }
            // 点击展开/收起布局
            root.setOnClickListener {
                // The flag lives on the item, so the state survives recycling, and the row is then
                // rebound to apply the new line limit.
                item.isExpand = !item.isExpand
                notifyItemChanged(holder.bindingAdapterPosition)
            }

            // Important items get their own icon, background and text colour; every other type,
            // briefing included, gets the briefing look.
            if (item.type == JcServiceContentType.IMPORTANT) {
                icon.setImageResource(R.mipmap.ic_jc_service_key_focus)
                layoutRoot.setBackgroundResource(R.mipmap.bg_jc_service_key_focus_v2)
                tvContent.setTextColor(Color.parseColor("#FF564B34"))
            } else {
                icon.setImageResource(R.mipmap.ic_jc_service_briefing)
                layoutRoot.setBackgroundResource(R.mipmap.bg_jc_service_briefing_v2)
                tvContent.setTextColor(Color.parseColor("#FF343F56"))
            }
        }
    }

    /**
     * 功能描述: 计算文本实际行数
     */
    fun calculateLines(text: String?, textView: TextView): Int {
        if (text.isNullOrEmpty()) {
            return 0
        }

        // 获取TextView的宽度（需要在布局完成后调用）
        val paint = textView.paint
        // The usable width leaves out horizontal padding. Zero or less means the view is not laid
        // out yet, and the method then reports 0 lines.
        val width = textView.width - textView.paddingLeft - textView.paddingRight
        if (width <= 0) {
            return 0
        }


        // The layout uses the view's paint, line spacing and break settings, so its line count
        // follows how the TextView wraps the text, ignoring maxLines: text that wraps to five
        // lines gives 5 even while only two are shown.
        val staticLayout = StaticLayout.Builder.obtain(text, 0, text.length, paint, width).apply {
            setAlignment(Layout.Alignment.ALIGN_NORMAL)
            setLineSpacing(textView.lineSpacingExtra, textView.lineSpacingMultiplier)
            setIncludePad(true)
            setBreakStrategy(Layout.BREAK_STRATEGY_HIGH_QUALITY)
            setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_NORMAL)
        }.build()
        return staticLayout.lineCount
    }
}

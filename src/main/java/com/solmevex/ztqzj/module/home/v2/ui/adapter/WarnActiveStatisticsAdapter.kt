/*
 * Binds the count of active warnings at each signal level. Each row shows the total, the level's
 * name, a level icon and the count in the level's color. onBind takes the icon and the color from
 * the same signalLevel through two exhaustive when expressions, so a new level must be added to
 * both.
 */
package com.solmevex.ztqzj.module.home.v2.ui.adapter

import android.graphics.Color
import android.view.ViewGroup

import com.solmevex.ztqcorelib.core.ui.adapter.BaseDataBindingAdapter
import com.solmevex.ztqcorelib.core.utils.inflater
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.WarnActiveStatisticsBean
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.WarnSignalLevel

import org.calletia.qxjcfw.digitalmeteorology.R
import org.calletia.qxjcfw.digitalmeteorology.databinding.ItemJcWarnActiveStatisticsBinding

/**
 *@description 警预报实况->生效预警
 */
class WarnActiveStatisticsAdapter : BaseDataBindingAdapter<WarnActiveStatisticsBean, ItemJcWarnActiveStatisticsBinding>() {

    override fun getBinding(
        parent: ViewGroup,
        viewType: Int
    ): ItemJcWarnActiveStatisticsBinding {
        return ItemJcWarnActiveStatisticsBinding.inflate(parent.inflater(), parent, false)
    }

    override fun onBind(
        holder: BaseDataBindingViewHolder<ItemJcWarnActiveStatisticsBinding>,
        item: WarnActiveStatisticsBean
    ) {
        val binding = holder.binding
        // A null totalNum shows as 0, and a null level gives an empty label.
        binding.tvCount.text = (item.totalNum ?: 0).toString()
        binding.tvType.text = item.signalLevel?.warnName ?: ""


        val resId = when (item.signalLevel) {
            WarnSignalLevel.RED -> R.mipmap.ic_jc_warn_red
            WarnSignalLevel.ORANGE -> R.mipmap.ic_jc_warn_orange
            WarnSignalLevel.YELLOW -> R.mipmap.ic_jc_warn_yellow
            WarnSignalLevel.BLUE -> R.mipmap.ic_jc_warn_blue
            // Without a level the resource id is 0, so no level icon is chosen.
            null -> 0
        }

        binding.ivWarn.setImageResource(resId)

        // The color is picked separately from the icon, so each level's icon and color must be
        // kept in step by hand.
        val textColor = when (item.signalLevel) {
            WarnSignalLevel.RED -> Color.parseColor("#FFDD1101")
            WarnSignalLevel.ORANGE -> Color.parseColor("#FFFF9609")
            WarnSignalLevel.YELLOW -> Color.parseColor("#FFECD412")
            WarnSignalLevel.BLUE -> Color.parseColor("#FF1484FD")
            // A missing level reuses the blue color.
            null -> Color.parseColor("#FF1484FD")
        }
        binding.tvCount.setTextColor(textColor)

    }


}

/*
 * Binds warning cards and tracks one active card. The card at activePosition shows its left icon,
 * and every other card shows its right icon. updateActivePosition moves the active index and
 * redraws the old and new rows. Clicks on a card's layout go to the listener given through
 * setOnClickListener.
 */
package com.solmevex.ztqzj.module.home.v2.ui.adapter

import android.view.ViewGroup

import androidx.core.view.isVisible

import com.solmevex.ztqcorelib.core.ui.adapter.BaseDataBindingAdapter
import com.solmevex.ztqcorelib.core.utils.assets
import com.solmevex.ztqcorelib.core.utils.inflater
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.WarnBean
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.WarnSignalLevel

import org.calletia.qxjcfw.digitalmeteorology.R
import org.calletia.qxjcfw.digitalmeteorology.databinding.ItemHomeWeatherWarnCardBinding

/**
 *@description 首页气象->预警卡片
 */
class WarnCardAdapter : BaseDataBindingAdapter<WarnBean, ItemHomeWeatherWarnCardBinding>() {
    /**
     * Starts at 0, so the first card is active until updateActivePosition changes it. If it holds
     * -1, updateActivePosition has no old row to redraw.
     */
    private var activePosition = 0
    private var onClickListener: OnItemClickListener<WarnBean>? = null

    override fun getBinding(
        parent: ViewGroup,
        viewType: Int
    ): ItemHomeWeatherWarnCardBinding {
        return ItemHomeWeatherWarnCardBinding.inflate(parent.inflater(), parent, false)
    }

    override fun onBind(
        holder: BaseDataBindingViewHolder<ItemHomeWeatherWarnCardBinding>,
        item: WarnBean
    ) {
        val binding = holder.binding
        if (holder.bindingAdapterPosition == activePosition) {
            binding.icWarnLeft.isVisible = true
            binding.icWarnRight.isVisible = false
        } else {
            binding.icWarnLeft.isVisible = false
            binding.icWarnRight.isVisible = true
        }



        binding.layout.setOnClickListener {
            onClickListener?.onClick(binding.layout, item)
        }
        val strings = item.icon?.split("_")
        // Take an icon of "a_b": the first part names the asset "warn_icon_v2/a.png". A null icon,
        // or any other number of parts, skips the icon, background and text updates.
        if (strings != null && strings.size == 2) {
            val icon = strings[0]
            // Red, orange and yellow each have their own background. Blue and a null level both
            // use the blue one.
            val levelBgRes = when (item.signalLevel) {
                WarnSignalLevel.RED -> {
                    R.mipmap.bg_home_weather_warn_red
                }
                WarnSignalLevel.ORANGE -> {
                    R.mipmap.bg_home_weather_warn_orange
                }
                WarnSignalLevel.YELLOW -> {
                    R.mipmap.bg_home_weather_warn_yellow
                }
                else -> {
                    R.mipmap.bg_home_weather_warn_blue
                }
            }
            binding.icWarnLeft.setBackgroundResource(levelBgRes)
            binding.icWarnLeft.assets("warn_icon_v2/$icon.png")
            binding.icWarnRight.assets("warn_icon_v2/$icon.png")

            binding.tvType.text = item.signalLevel?.warnName?.plus("预警") ?: ""
            binding.tvName.text = item.signalType
        }
    }

    fun updateActivePosition(position: Int) {
        // The same index returns early. Otherwise both the old and the new rows are notified, so
        // onBind swaps their left and right icons.
        if (position == activePosition) return
        val old = activePosition
        activePosition = position
        if (old != -1) {
            notifyItemChanged(old)
        }
        notifyItemChanged(activePosition)
    }

    fun setOnClickListener(listener: OnItemClickListener<WarnBean>) {
        onClickListener = listener
    }

}

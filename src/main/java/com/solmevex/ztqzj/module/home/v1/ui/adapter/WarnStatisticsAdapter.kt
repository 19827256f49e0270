/*
 * Shows a warning statistics table: a static header row from BaseHeaderAdapter, then one row per
 * event type with its counts for the blue, yellow, orange, red and other levels.
 */
package com.solmevex.ztqzj.module.home.v1.ui.adapter

import android.view.ViewGroup
import com.solmevex.ztqcorelib.core.ui.adapter.BaseHeaderAdapter
import com.solmevex.ztqcorelib.core.utils.inflater
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.WarnStatisticsBean
import org.calletia.qxjcfw.digitalmeteorology.databinding.ItemHomeMapWarnStatisticsHeaderBinding
import org.calletia.qxjcfw.digitalmeteorology.databinding.ItemHomeMapWarnStatisticsNormalBinding

class WarnStatisticsAdapter :
    BaseHeaderAdapter<WarnStatisticsBean, ItemHomeMapWarnStatisticsNormalBinding, ItemHomeMapWarnStatisticsHeaderBinding>() {
    override fun getHeaderBinding(parent: ViewGroup): ItemHomeMapWarnStatisticsHeaderBinding {
        return ItemHomeMapWarnStatisticsHeaderBinding.inflate(parent.inflater(), parent, false)
    }

    override fun getNormalBinding(
        parent: ViewGroup,
        viewType: Int
    ): ItemHomeMapWarnStatisticsNormalBinding {
        return ItemHomeMapWarnStatisticsNormalBinding.inflate(parent.inflater(), parent, false)
    }

    /**
     * Nothing is bound here, so the header shows only what its layout holds.
     */
    override fun onHeaderBind(holder: BaseDataBindingViewHolder<ItemHomeMapWarnStatisticsHeaderBinding>) {
    }

    override fun onNormalBind(
        holder: BaseDataBindingViewHolder<ItemHomeMapWarnStatisticsNormalBinding>,
        item: WarnStatisticsBean
    ) {
        holder.binding.apply {
            tvWarnName.text = item.eventType
            // Each count goes through a string template so it is shown as a number. An Int passed
            // straight to setText would be taken as a string resource id.
            tvBlue.text = "${item.blue}"
            tvYellow.text = "${item.yellow}"
            tvOrange.text = "${item.orange}"
            tvRed.text = "${item.red}"
            tvOther.text = "${item.other}"
        }
    }
}

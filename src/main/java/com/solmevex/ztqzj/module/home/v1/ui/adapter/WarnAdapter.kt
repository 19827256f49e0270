/*
 * Binds each warning banner row from a WarnBean: a title built from the event type and level, the
 * sender with the send time, and the warning icon from assets.
 */
package com.solmevex.ztqzj.module.home.v1.ui.adapter

import android.view.ViewGroup
import com.solmevex.ztqcorelib.core.ui.adapter.BaseSimpleDatabindingAdapter
import com.solmevex.ztqcorelib.core.utils.assets
import com.solmevex.ztqcorelib.core.utils.convertDateFormat
import com.solmevex.ztqcorelib.core.utils.inflater
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.WarnBean
import org.calletia.qxjcfw.digitalmeteorology.databinding.ItemHomeMapWarnBinding

/**
 * 预警栏
 *
 */
class WarnAdapter : BaseSimpleDatabindingAdapter<WarnBean, ItemHomeMapWarnBinding>() {

    override fun getBinding(parent: ViewGroup, viewType: Int): ItemHomeMapWarnBinding {
        return ItemHomeMapWarnBinding.inflate(parent.inflater(), parent, false)
    }

    override fun onBind(
        holder: BaseDataBindingViewHolder<ItemHomeMapWarnBinding>,
        item: WarnBean
    ) {
        holder.binding.apply {
            // Joins type, level and 预警 ("warning") with no separator.
            tvWarnTitle.text = item.eventType + item.eventLevel + "预警"
            // The send time is reformatted to the 年月日 pattern with 发布 ("published") and placed
            // right after the sender.
            tvWarnDesc.text = item.sender + convertDateFormat(item.sendTime, "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日 HH:mm发布")
            ivValid.isSelected = true
            // Icons are read from the app's assets under warn_icon/.
            ivWarn.assets("warn_icon/" + item.icon)
        }
    }

}

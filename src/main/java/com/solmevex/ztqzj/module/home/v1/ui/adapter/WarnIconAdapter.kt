/*
 * Shows one warning icon per row for the map, loading each bitmap from the warn_icon folder in the
 * app's assets by the bean's icon name.
 */
package com.solmevex.ztqzj.module.home.v1.ui.adapter

import android.view.ViewGroup
import com.solmevex.ztqcorelib.core.ui.adapter.BaseSimpleDatabindingAdapter
import com.solmevex.ztqcorelib.core.utils.assetsBitmap
import com.solmevex.ztqcorelib.core.utils.inflater
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.WarnBean
import org.calletia.qxjcfw.digitalmeteorology.databinding.ItemHomeMapWarnIconBinding

/**
 * 地图预警图标
 */
class WarnIconAdapter : BaseSimpleDatabindingAdapter<WarnBean, ItemHomeMapWarnIconBinding>() {
    override fun getBinding(parent: ViewGroup, viewType: Int): ItemHomeMapWarnIconBinding {
        return ItemHomeMapWarnIconBinding.inflate(parent.inflater(), parent, false)
    }

    override fun onBind(
        holder: BaseDataBindingViewHolder<ItemHomeMapWarnIconBinding>,
        item: WarnBean
    ) {
        holder.binding.apply {
            // The bitmap is loaded through the image view's own context each time a row is bound.
            markerImage.setImageBitmap(markerImage.context.assetsBitmap("warn_icon/" + item.icon))
        }
    }
}

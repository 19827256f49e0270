/*
 * Binds each banner entry to an image page, loading the entry's background image from a server
 * prefix and choosing its scale mode from a constructor flag fixed for the adapter's lifetime.
 */
package com.solmevex.ztqzj.module.home.v2.ui.adapter

import android.view.ViewGroup
import com.solmevex.ztqcorelib.net.data.constant.NetConstants
import android.widget.ImageView

import com.solmevex.ztqcorelib.core.ui.adapter.BaseDataBindingAdapter
import com.solmevex.ztqcorelib.core.utils.inflater
import com.solmevex.ztqcorelib.core.utils.net
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.BannerInfoBean

import org.calletia.qxjcfw.digitalmeteorology.databinding.ItemBannerImagePagerBinding

class BannerAdapter(private val isFitXY: Boolean = false) : BaseDataBindingAdapter<BannerInfoBean, ItemBannerImagePagerBinding>() {
    override fun getBinding(parent: ViewGroup, viewType: Int): ItemBannerImagePagerBinding {
        return ItemBannerImagePagerBinding.inflate(parent.inflater(), parent, false)
    }

    override fun onBind(
        holder: BaseDataBindingViewHolder<ItemBannerImagePagerBinding>,
        item: BannerInfoBean
    ) {
        holder.binding.apply {

            // FIT_XY stretches the image to fill both axes and ignores its aspect ratio, while
            // FIT_CENTER keeps the ratio and may leave empty bands.
            iv.scaleType = if (isFitXY) ImageView.ScaleType.FIT_XY else ImageView.ScaleType.FIT_CENTER
            // backgroundImg is appended straight onto the prefix, so the prefix's trailing slash
            // supplies the path separator.
            iv.net(NetConstants.serverUrl("https://images.example/img/") + item.backgroundImg)
        }
    }
}

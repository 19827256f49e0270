/*
 * Binds each second-level menu entry to a name label and, when an icon path is present, to an
 * image loaded from a server prefix plus that path.
 */
package com.solmevex.ztqzj.module.home.v2.ui.adapter

import android.view.ViewGroup
import com.solmevex.ztqcorelib.net.data.constant.NetConstants

import com.solmevex.ztqcorelib.core.ui.adapter.BaseDataBindingAdapter
import com.solmevex.ztqcorelib.core.utils.inflater
import com.solmevex.ztqcorelib.core.utils.net
import com.solmevex.ztqzj.module.home.v2.data.bean.jc.JcMenuSubBean

import org.calletia.qxjcfw.digitalmeteorology.databinding.ItemJcSubMenuBinding

/**
 * 二级菜单适配器
 */
class JcSubMenuAdapter : BaseDataBindingAdapter<JcMenuSubBean, ItemJcSubMenuBinding>() {
    override fun getBinding(parent: ViewGroup, viewType: Int): ItemJcSubMenuBinding {
        return ItemJcSubMenuBinding.inflate(parent.inflater(), parent, false)
    }

    override fun onBind(
        holder: BaseDataBindingViewHolder<ItemJcSubMenuBinding>,
        item: JcMenuSubBean
    ) {
        holder.binding.run {
            tvName.text = item.name
            // A null or empty icon skips loading and leaves the image view as it is.
            if (item.icon.isNullOrEmpty().not()){
                icon.net(NetConstants.serverUrl("https://images.example/img/")+item.icon)
            }
        }
    }
}

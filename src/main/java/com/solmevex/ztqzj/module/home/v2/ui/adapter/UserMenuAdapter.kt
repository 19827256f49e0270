/*
 * Binds user menu entries into rows. getBinding inflates the row layout without attaching it, and
 * onBind shows each item's icon and name.
 */
package com.solmevex.ztqzj.module.home.v2.ui.adapter

import android.view.ViewGroup

import com.solmevex.ztqcorelib.core.ui.adapter.BaseDataBindingAdapter
import com.solmevex.ztqcorelib.core.utils.inflater
import com.solmevex.ztqzj.module.home.v1.data.bean.user.UserMenuBean

import org.calletia.qxjcfw.digitalmeteorology.databinding.ItemUserMenuBinding

class UserMenuAdapter : BaseDataBindingAdapter<UserMenuBean, ItemUserMenuBinding>() {

    override fun getBinding(parent: ViewGroup, viewType: Int): ItemUserMenuBinding {
        return ItemUserMenuBinding.inflate(parent.inflater(), parent, false)
    }

    override fun onBind(
        holder: BaseDataBindingViewHolder<ItemUserMenuBinding>,
        item: UserMenuBean
    ) {
        val binding = holder.binding
        // iconId is passed straight through as a drawable resource id.
        binding.icon.setImageResource(item.iconId)
        binding.tvName.text = item.name
    }


}

/*
 * Binds life index cards. getBinding inflates the card layout, and onBind fills the name,
 * background and icon from the nested name object and a shortened description from filename.
 */
package com.solmevex.ztqzj.module.home.v2.ui.adapter

import android.view.ViewGroup

import com.solmevex.ztqcorelib.core.ui.adapter.BaseDataBindingAdapter
import com.solmevex.ztqcorelib.core.utils.inflater
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.MeteIndexBean

import org.calletia.qxjcfw.digitalmeteorology.R
import org.calletia.qxjcfw.digitalmeteorology.databinding.ItemHomeWeatherLifeIndexCardBinding

class LifeIndexAdapter : BaseDataBindingAdapter<MeteIndexBean, ItemHomeWeatherLifeIndexCardBinding>() {

    override fun getBinding(
        parent: ViewGroup,
        viewType: Int
    ): ItemHomeWeatherLifeIndexCardBinding {
        return ItemHomeWeatherLifeIndexCardBinding.inflate(parent.inflater(), parent, false)
    }

    override fun onBind(
        holder: BaseDataBindingViewHolder<ItemHomeWeatherLifeIndexCardBinding>,
        item: MeteIndexBean
    ) {
        val binding = holder.binding
        binding.tvName.text = item.name?.typeName
        // Keep only the text up to the second full-width comma
        binding.tvValue.text = item.filename?.run {
            val index = indexOf('，')
            if (index != -1) {
                val nextIndex = indexOf('，', index + 1)
                if (nextIndex != -1) {
                    // Take "A，B，C": the first comma is at index 1 and the second at index 3, so
                    // the text becomes "A，B。". With fewer than two commas the whole string is
                    // shown unchanged, and a null filename leaves the text null.
                    return@run this.substring(0, nextIndex) + "。"
                }
            }
            return@run this
        }
        // A null name falls back to the default background and skips the icon update below.
        binding.layoutRoot.setBackgroundResource(item.name?.background ?: R.drawable.bg_f8f8ff_8dp)
        item.name?.apply {
            binding.icon.setImageResource(icon)
        }
    }
}

/*
 * Binds pinned-file items into rows. getBinding inflates the row layout without attaching it to
 * the parent. onBind styles the row by pin state, then fills the title, column label and time
 * text.
 */
package com.solmevex.ztqzj.module.home.v2.ui.adapter

import android.graphics.Color
import android.view.View
import android.view.ViewGroup

import com.solmevex.ztqcorelib.core.ui.adapter.BaseDataBindingAdapter
import com.solmevex.ztqcorelib.core.utils.inflater
import com.solmevex.ztqzj.module.home.v2.data.bean.jc.JcFileItemBean

import org.calletia.qxjcfw.digitalmeteorology.R
import org.calletia.qxjcfw.digitalmeteorology.databinding.ItemJcTopInfoBinding

/**
 *@description 气象资料->资料置顶
 */
class JcTopInfoAdapter : BaseDataBindingAdapter<JcFileItemBean, ItemJcTopInfoBinding>() {

    override fun getBinding(
        parent: ViewGroup,
        viewType: Int
    ): ItemJcTopInfoBinding {
        return ItemJcTopInfoBinding.inflate(parent.inflater(), parent, false)
    }

    override fun onBind(
        holder: BaseDataBindingViewHolder<ItemJcTopInfoBinding>,
        item: JcFileItemBean
    ) {
        val binding = holder.binding
        // Both branches set the pin icon, the background and the label color, so a recycled row
        // never keeps the previous item's styling. Only isTop equal to 1 counts as pinned; 0, null
        // or any other value gets the plain style.
        when (item.isTop) {

            1 -> {
                binding.ivPinned.visibility = View.VISIBLE
                binding.layoutRoot.setBackgroundResource(R.drawable.bg_fffaf6_6dp)
                binding.tvType.setTextColor(Color.parseColor("#FF997E6E"))
            }
            else -> {
                binding.ivPinned.visibility = View.GONE
                binding.layoutRoot.setBackgroundResource(R.drawable.bg_fafcff_6dp)
                binding.tvType.setTextColor(Color.parseColor("#FF6E7899"))
            }
        }

        binding.tvTitle.text = item.fileName
        binding.tvType.text = item.columnTitleName
        binding.tvTime.text = item.timeDesc
    }


}

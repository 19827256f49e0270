/*
 * Shows each meteorological file entry as a row with its file name, column title and time
 * description, copied as they are from the item, with no formatting or click handling.
 */
package com.solmevex.ztqzj.module.home.v2.ui.adapter

import android.view.ViewGroup

import com.solmevex.ztqcorelib.core.ui.adapter.BaseDataBindingAdapter
import com.solmevex.ztqcorelib.core.utils.inflater
import com.solmevex.ztqzj.module.home.v2.data.bean.jc.JcFileItemBean

import org.calletia.qxjcfw.digitalmeteorology.databinding.ItemJcQxxxBinding

/**
 * 气象信息列表adapter
 */
class JcMeteorologicalInfoAdapter : BaseDataBindingAdapter<JcFileItemBean, ItemJcQxxxBinding>() {
    override fun getBinding(parent: ViewGroup, viewType: Int): ItemJcQxxxBinding {
        return ItemJcQxxxBinding.inflate(parent.inflater(), parent, false)
    }

    override fun onBind(
        holder: BaseDataBindingViewHolder<ItemJcQxxxBinding>,
        item: JcFileItemBean
    ) {
        holder.binding.run {
            // Every field is assigned on each bind, so recycled rows show the current item's text.
            tvTitle.text = item.fileName
            tvType.text = item.columnTitleName
            tvTime.text = item.timeDesc
        }
    }
}

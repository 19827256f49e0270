/*
 * Renders each menu column as a title over a four-column grid of sub menus, and each row holds its
 * own nested sub adapter. A tap on any sub item reaches the single listener set through
 * setOnSubItemClickListener, together with both the parent column and the tapped sub item.
 */
package com.solmevex.ztqzj.module.home.v2.ui.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.solmevex.ztqcorelib.core.ui.adapter.BaseDataBindingAdapter
import com.solmevex.ztqcorelib.core.utils.inflater
import com.solmevex.ztqzj.module.home.v2.data.bean.jc.JcMenuBean
import com.solmevex.ztqzj.module.home.v2.data.bean.jc.JcMenuSubBean

import org.calletia.qxjcfw.digitalmeteorology.databinding.ItemJcMenuBinding

/**
 * 菜单列表适配器
 */
class JcMenuAdapter : BaseDataBindingAdapter<JcMenuBean, ItemJcMenuBinding>() {
    override fun getBinding(parent: ViewGroup, viewType: Int): ItemJcMenuBinding {
        return ItemJcMenuBinding.inflate(parent.inflater(), parent, false)
    }

    override fun onBind(
        holder: BaseDataBindingViewHolder<ItemJcMenuBinding>,
        item: JcMenuBean
    ) {
        holder.binding.apply {
            rvSubMenu.apply {
                // A new sub adapter and grid manager are created on every bind, so a recycled row
                // never shows another column's entries or click bindings.
                val jcSubMenuAdapter = JcSubMenuAdapter()
                layoutManager = GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false)
                // Nested scrolling is off so the inner grid moves with the outer list.
                isNestedScrollingEnabled = false
                adapter = jcSubMenuAdapter
                jcSubMenuAdapter.setOnItemClickListener { itemView, subItem ->
                    subListener?.onClick(itemView, item, subItem)
                }
                jcSubMenuAdapter.submitList(item.list)
            }
            tvQxxx.text = item.columnName
        }
    }

    private var subListener: OnItemSubClickListener? = null

    fun setOnSubItemClickListener(listener: OnItemSubClickListener) {
        this.subListener = listener
    }

    fun interface OnItemSubClickListener {
        fun onClick(itemView: View, bean: JcMenuBean, subBean: JcMenuSubBean)
    }

}

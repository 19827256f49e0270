/*
 * Binds ElementValueBean items into inflated ItemHomeElementDataBinding rows through
 * BaseSimpleDatabindingAdapter, showing each item's value, unit and description.
 */
package com.solmevex.ztqzj.module.home.v1.ui.adapter

import android.view.ViewGroup
import com.solmevex.ztqcorelib.core.ui.adapter.BaseSimpleDatabindingAdapter
import com.solmevex.ztqcorelib.core.utils.inflater
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.ElementValueBean
import org.calletia.qxjcfw.digitalmeteorology.databinding.ItemHomeElementDataBinding

class HomeElementDataAdapter : BaseSimpleDatabindingAdapter<ElementValueBean, ItemHomeElementDataBinding>() {
    override fun getBinding(
        parent: ViewGroup,
        viewType: Int
    ): ItemHomeElementDataBinding = ItemHomeElementDataBinding.inflate(parent.inflater(), parent, false)

    override fun onBind(
        holder: BaseDataBindingViewHolder<ItemHomeElementDataBinding>,
        item: ElementValueBean
    ) {
        holder.binding.apply {
            // A null finalValue is shown as "--"; otherwise its toString() text is shown.
            tvValue.text = item.finalValue?.toString() ?: "--"
            tvUnit.text = item.unit
            tvDesc.text = item.desc
        }
    }
}

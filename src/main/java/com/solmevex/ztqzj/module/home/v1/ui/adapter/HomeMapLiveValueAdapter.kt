/*
 * Shows one live weather element per row of a list: its value, its unit and a description, each
 * bound straight from an ElementValueBean into the row's data-binding views.
 */
package com.solmevex.ztqzj.module.home.v1.ui.adapter

import android.view.ViewGroup
import com.solmevex.ztqcorelib.core.ui.adapter.BaseSimpleDatabindingAdapter
import com.solmevex.ztqcorelib.core.utils.inflater
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.ElementValueBean
import org.calletia.qxjcfw.digitalmeteorology.databinding.ItemHomeMapWeatherValueBinding

class HomeMapLiveValueAdapter : BaseSimpleDatabindingAdapter<ElementValueBean, ItemHomeMapWeatherValueBinding>() {

    override fun getBinding(parent: ViewGroup, viewType: Int): ItemHomeMapWeatherValueBinding {
        return ItemHomeMapWeatherValueBinding.inflate(parent.inflater(), parent, false)
    }

    override fun onBind(
        holder: BaseDataBindingViewHolder<ItemHomeMapWeatherValueBinding>,
        item: ElementValueBean
    ) {
        holder.binding.apply {
            // A null value shows "--" instead of the text "null", so the row keeps a placeholder
            // when there is no reading.
            tvValue.text = item.finalValue?.toString() ?: "--"
            tvValue2.text = item.unit
            tvDesc.text = item.desc
        }
    }
}

/*
 * Lists ExtremumBean items, each as a title plus a progress bar scaled between the smallest and
 * largest value in the current list. submitList records those bounds before passing the list on,
 * so onBind can read them for every row.
 */
package com.solmevex.ztqzj.module.home.v1.ui.adapter

import android.graphics.Color
import android.view.ViewGroup
import com.solmevex.ztqcorelib.core.ui.adapter.BaseSimpleDatabindingAdapter
import com.solmevex.ztqcorelib.core.utils.inflater
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.ExtremumBean
import org.calletia.qxjcfw.digitalmeteorology.databinding.ItemHomeExtremumBinding

class HomeExtremumAdapter : BaseSimpleDatabindingAdapter<ExtremumBean, ItemHomeExtremumBinding>() {
    /**
     * NaN marks that no bounds are known, which happens for a null or empty list.
     */
    private var currentMaxValue: Float = Float.NaN
    private var currentMinValue: Float = Float.NaN
    override fun onBind(
        holder: BaseDataBindingViewHolder<ItemHomeExtremumBinding>,
        item: ExtremumBean
    ) {
        holder.binding.apply {
            tvTitle.text = "${item.desc}:${item.value}"
            // Without bounds, the bar is left unconfigured and only the title is set.
            if (!currentMaxValue.isNaN() && !currentMinValue.isNaN()) {
                progressView.setColor(Color.parseColor("#C7C7FF"), Color.parseColor("#000000"))
                // Arguments go in value, max, min order; for values 3, 8 and 5, the row holding 5
                // calls setData(5f, 8f, 3f).
                progressView.setData(item.value, currentMaxValue, currentMinValue)
            }
        }
    }

    override fun getBinding(
        parent: ViewGroup,
        viewType: Int
    ): ItemHomeExtremumBinding = ItemHomeExtremumBinding.inflate(parent.inflater(), parent, false)

    /**
     * The bounds are recomputed on every submission, before the list reaches the base adapter.
     */
    override fun submitList(list: List<ExtremumBean>?) {
        // Range used to scale each item's progress bar
        currentMaxValue = list?.maxOfOrNull { it.value } ?: Float.NaN
        currentMinValue = list?.minOfOrNull { it.value } ?: Float.NaN
        super.submitList(list)
    }
}

/*
 * Shows a strip of warning icons in which the row at currentIndex is highlighted. setData and
 * setCurrentIndex change the highlight and redraw every row.
 */
package com.solmevex.ztqzj.module.home.v1.ui.adapter

import android.view.View
import android.view.ViewGroup
import com.solmevex.ztqcorelib.core.ui.adapter.BaseSimpleDatabindingAdapter
import com.solmevex.ztqcorelib.core.utils.assets
import com.solmevex.ztqcorelib.core.utils.inflater
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.WarnBean
import org.calletia.qxjcfw.digitalmeteorology.databinding.ItemHomeMapWarnPopupBinding

class WarnPopupAdapter : BaseSimpleDatabindingAdapter<WarnBean, ItemHomeMapWarnPopupBinding>() {

    /**
     * 当前显示的位置
     */
    private var currentIndex: Int = -1

    override fun getBinding(parent: ViewGroup, viewType: Int): ItemHomeMapWarnPopupBinding {
        return ItemHomeMapWarnPopupBinding.inflate(parent.inflater(), parent, false)
    }

    override fun onBind(
        holder: BaseDataBindingViewHolder<ItemHomeMapWarnPopupBinding>,
        item: WarnBean
    ) {
        holder.binding.apply {
            // The position is found by equality, so equal beans all take the first match's index.
            val index = currentList.indexOf(item)
            if (currentIndex == index) {
                line.visibility = View.VISIBLE
                icon.alpha = 1f
            } else {
                // INVISIBLE keeps the underline's space, so rows don't change height when the
                // highlight moves.
                line.visibility = View.INVISIBLE
                icon.alpha = 0.4f
            }

            icon.assets("warn_icon/" + item.icon)
        }
    }

    fun setData(list: List<WarnBean>, index: Int = 0) {
        currentIndex = index
        submitList(list)
        // Rebinds all rows so the new index shows even when the submitted list equals the old one.
        notifyDataSetChanged()
    }

    fun setCurrentIndex(index: Int) {
        this.currentIndex = index
        notifyDataSetChanged()
    }

}

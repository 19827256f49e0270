/*
 * Lists warning icons for a popup and highlights one of them, held in currentIndex. setData and
 * setCurrentIndex set that index and redraw every row, and onBind compares each item's list
 * position with it to choose the highlighted or dimmed style.
 */
package com.solmevex.ztqzj.module.home.v2.ui.adapter

import android.view.View
import android.view.ViewGroup
import com.solmevex.ztqcorelib.core.ui.adapter.BaseDataBindingAdapter
import com.solmevex.ztqcorelib.core.utils.assets
import com.solmevex.ztqcorelib.core.utils.inflater
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.WarnBean
import org.calletia.qxjcfw.digitalmeteorology.databinding.ItemHomeMapWarnPopupBinding

/**
 * 预警信息弹窗 adapter
 */
class WarnPopupAdapter : BaseDataBindingAdapter<WarnBean, ItemHomeMapWarnPopupBinding>() {

    /**
     * Starts at -1, so no row is highlighted until setData or setCurrentIndex runs.
     */
    private var currentIndex = -1

    override fun getBinding(
        parent: ViewGroup,
        viewType: Int
    ): ItemHomeMapWarnPopupBinding {
        return ItemHomeMapWarnPopupBinding.inflate(parent.inflater(), parent, false)
    }

    override fun onBind(
        holder: BaseDataBindingViewHolder<ItemHomeMapWarnPopupBinding>,
        item: WarnBean
    ) {
        val binding = holder.binding
        // The position comes from indexOf, so when two items are equal both get the first one's
        // index.
        val position = currentList.indexOf(item)
        if (currentIndex == position) {
            binding.line.visibility = View.VISIBLE
            binding.icon.alpha = 1f
        } else {
            binding.line.visibility = View.INVISIBLE
            binding.icon.alpha = 0.4f
        }
        // The icon path is built from item.icon: an icon value of x gives warn_icon/x.png.
        binding.icon.assets("warn_icon/${item.icon}.png")
    }

    /**
     * 更新数据
     *
     * @param list 预警数据集合
     * @param index 需要高亮的预警在集合中的位置 默认第一个
     */
    fun setData(list: List<WarnBean>, index: Int = 0) {
        currentIndex = index
        submitList(list)
        notifyDataSetChanged()
    }

    fun setCurrentIndex(index: Int) {
        currentIndex = index
        notifyDataSetChanged()
    }
}

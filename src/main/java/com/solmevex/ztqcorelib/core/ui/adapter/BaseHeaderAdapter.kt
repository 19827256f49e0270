/*
 * Puts a header at adapter position 0 and moves every list item down one slot. getItemCount adds
 * the extra row, getItemViewType and getBinding pick the header binding for it, and
 * onBindViewHolder sends it to onHeaderBind. Other rows go to onNormalBind with the item at
 * position - 1.
 */
package com.solmevex.ztqcorelib.core.ui.adapter

import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * 带有一个header的简单adapter
 */
abstract class BaseHeaderAdapter<T : DiffCallback<T>, V : ViewDataBinding, H : ViewDataBinding> :
    BaseSimpleDatabindingAdapter<T, ViewDataBinding>() {
    override fun getItemViewType(position: Int): Int {
        // getHeaderItemViewType gets the raw adapter position, not the item index.
        return if (position == 0) ITEM_VIEW_TYPE_HEADER else getHeaderItemViewType(position)
    }

    open fun getHeaderItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    /**
     * 由于添加了一个头部，所以展示的数量需要 +1。
     */
    override fun getItemCount(): Int {
        // For example, 3 items show as 4 rows.
        return super.getItemCount() + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BaseDataBindingAdapter<*, *>.BaseDataBindingViewHolder<*>) {
            if (position == 0) {
                onHeaderBind(holder as BaseDataBindingViewHolder<H>)
            } else {
                val offset = getPositionOffset(position)
                onNormalBind(holder as BaseDataBindingViewHolder<V>, getItem(offset))
            }
            holder.binding.executePendingBindings()
        }
    }


    override fun getBinding(parent: ViewGroup, viewType: Int): ViewDataBinding {
        return if (viewType == ITEM_VIEW_TYPE_HEADER) getHeaderBinding(parent) else getNormalBinding(
            parent,
            viewType
        )
    }

    abstract fun getHeaderBinding(parent: ViewGroup): H
    abstract fun getNormalBinding(parent: ViewGroup, viewType: Int): V
    override fun getPositionOffset(position: Int): Int {
        // Adapter position 4 maps to item 3. NO_POSITION is passed through unchanged, so it is not
        // turned into -2.
        return if (position != RecyclerView.NO_POSITION) position - 1 else position
    }

    /**
     * Left empty because onBindViewHolder here sends every row to onHeaderBind or onNormalBind and
     * never calls onBind.
     */
    override fun onBind(holder: BaseDataBindingViewHolder<ViewDataBinding>, item: T) {
        //nothing
    }

    abstract fun onNormalBind(holder: BaseDataBindingViewHolder<V>, item: T)
    abstract fun onHeaderBind(holder: BaseDataBindingViewHolder<H>)

    companion object {
        // Normal view types from getHeaderItemViewType must differ from this value, or those rows
        // would get the header binding.
        const val ITEM_VIEW_TYPE_HEADER = -999
    }
}

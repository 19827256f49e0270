/*
 * Base RecyclerView list adapter that gives each row a data-binding object and binds it to an item
 * from the submitted list. Subclasses create the binding in getBinding and fill it in onBind.
 * onBindViewHolder and the holder's click listener both map the adapter position through
 * getPositionOffset, so subclasses can shift positions by overriding that one method.
 */
package com.solmevex.ztqcorelib.core.ui.adapter

import android.view.View
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class BaseDataBindingAdapter<T, V : ViewDataBinding>(
    diffCallback: DiffUtil.ItemCallback<T> = object : DiffUtil.ItemCallback<T>() {
        /**
         * This default never matches old and new items, so DiffUtil treats every submitted list as
         * all-new rows and never calls areContentsTheSame; subclasses that want finer updates pass
         * their own callback.
         */
        override fun areItemsTheSame(oldItem: T & Any, newItem: T & Any): Boolean {
            //判断的主要接口,用于判断是否是相同的item
            //如果是相同的item,则会走下面areContentsTheSame的判断
            return false
        }

        //当areItemsTheSame方法返回为true的时候,该方法会被调用,用来判断内容是否相同
        override fun areContentsTheSame(oldItem: T & Any, newItem: T & Any): Boolean {
            //这个地方很重要,假如我们使用data class来作为数据model,那么只需要返回oldItem==newItem即可
            /*  跟使用data class来作为数据,假如是java bean,则需要重写equal方法
             *  让equal在两个实例的各个属性值都相同下返回true，
             *  这样DiffUtil才能知道两个对象你里面的内容是相同的
             */
            return false
        }

    }
) : ListAdapter<T, RecyclerView.ViewHolder>(diffCallback) {
    // Called from onCreateViewHolder for each new holder; viewType is whatever getItemViewType
    // returned for that row.
    protected abstract fun getBinding(
        parent: ViewGroup,
        viewType: Int
    ): V

    /**
     * 用于子类覆写来获取实际位置的值的回调
     *
     * @param position 位置
     * @return 根据position位置所展示元素的位置
     */
    open fun getPositionOffset(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding: V = getBinding(parent, viewType)
        return BaseDataBindingViewHolder<V>(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val offset: Int = getPositionOffset(position)
        if (holder is BaseDataBindingViewHolder<*>) {
            // The cast is unchecked and relies on onCreateViewHolder having built the holder with
            // a V binding; getItem reads the offset index, so an override of getPositionOffset
            // must stay inside the list.
            onBind(holder as BaseDataBindingViewHolder<V>, getItem(offset))
            holder.binding.executePendingBindings()
        }
    }

    override fun findRelativeAdapterPositionIn(
        adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>,
        viewHolder: RecyclerView.ViewHolder,
        localPosition: Int
    ): Int {
        return super.findRelativeAdapterPositionIn(adapter, viewHolder, localPosition)
    }

    abstract fun onBind(holder: BaseDataBindingViewHolder<V>, item: T)

    inner class BaseDataBindingViewHolder<V : ViewDataBinding>(val binding: V) :
        RecyclerView.ViewHolder(
            binding.root
        ) {
        init {
            //指定点击事件的统一处理
            binding.root.setOnClickListener { view ->
                val position: Int = bindingAdapterPosition
                val current: MutableList<T> = currentList
                // bindingAdapterPosition is -1 once the holder is unbound, and getOrNull skips
                // offsets outside currentList; in BaseHeaderAdapter a header tap gives 0 - 1 = -1,
                // so no callback fires.
                if (position != -1) {
                    val offset: Int = getPositionOffset(position)

                    current.getOrNull(offset)?.run {
                        listener?.onClick(view, this)
                    }
                }
            }
        }
    }

    // Stays null until setOnItemClickListener is called, so clicks are ignored until then.
    protected var listener: OnItemClickListener<T>? = null
    fun setOnItemClickListener(listener: OnItemClickListener<T>) {
        this.listener = listener
    }

    fun interface OnItemClickListener<T> {
        fun onClick(view: View, bean: T)
    }
}

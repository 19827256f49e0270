/*
 * Keeps the feedback form's bitmaps and treats position 0 as a fixed entry that has no delete icon
 * and that getImageList leaves out. Taps on an image or on its delete icon go, with the tapped
 * view, to the single listener from setViewClickListener, which tells the two actions apart by
 * view.
 */
package com.solmevex.ztqzj.module.home.v2.ui.adapter

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup

import com.solmevex.ztqcorelib.core.ui.adapter.BaseDataBindingAdapter
import com.solmevex.ztqcorelib.core.utils.inflater

import org.calletia.qxjcfw.digitalmeteorology.databinding.ItemFeedbackImageBinding

/**
 * 反馈添加图片的适配器
 */
class FeedbackImageAdapter : BaseDataBindingAdapter<Bitmap, ItemFeedbackImageBinding>() {

    override fun getBinding(parent: ViewGroup, viewType: Int): ItemFeedbackImageBinding {
        return ItemFeedbackImageBinding.inflate(parent.inflater(),parent,false)
    }

    override fun onBind(
        holder: BaseDataBindingViewHolder<ItemFeedbackImageBinding>,
        item: Bitmap
    ) {
        // Position 0 gets INVISIBLE, which hides the delete icon but keeps its space; every later
        // position shows it.
        val position = holder.bindingAdapterPosition
        holder.binding.apply {
            // 图片
            image.setImageBitmap(item)
            image.setOnClickListener {
                viewClickListener?.onClick(image,item)
            }
            // 删除
            ivDelete.visibility = if (position!=0) View.VISIBLE else View.INVISIBLE
            ivDelete.setOnClickListener {
                viewClickListener?.onClick(ivDelete,item)
            }
        }
    }

    private var viewClickListener : OnItemClickListener<Bitmap>? = null

    /**
     * 设置自定义视图点击事件
     */
    fun setViewClickListener(listener : OnItemClickListener<Bitmap>) {
        this.viewClickListener = listener
    }

    /**
     * 添加图片
     */
    fun addImage(bitmap: Bitmap?) {
        bitmap?.run {
            // A new list is built from currentList and submitted; a null bitmap leaves the list
            // unchanged.
            val list = currentList.toMutableList()
            list.add(this)
            submitList(list)
        }
    }

    /**
     * 功能描述:获取用户选择的图片
     * 注意事项: 不包含列表第一项
     */
    fun getImageList(): List<Bitmap> {
        // With three entries this returns the last two; with one entry or none it returns an empty
        // list.
        return if (currentList.toMutableList().size > 1) {
            currentList.drop(1)
        } else {
            mutableListOf()
        }
    }
}

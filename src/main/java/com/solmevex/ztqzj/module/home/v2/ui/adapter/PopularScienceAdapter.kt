/*
 * Binds popular science entries into rows with a title, a description and a network image, and
 * opens each entry in WebViewActivity when tapped. onBind uses the holder's adapter position to
 * hide the divider under the last row. It attaches a click listener that chooses the URL by item
 * type.
 */
package com.solmevex.ztqzj.module.home.v2.ui.adapter

import android.view.ViewGroup
import com.solmevex.ztqcorelib.net.data.constant.NetConstants

import androidx.core.view.isInvisible

import com.solmevex.ztqcorelib.core.ui.adapter.BaseDataBindingAdapter
import com.solmevex.ztqcorelib.core.utils.inflater
import com.solmevex.ztqcorelib.core.utils.net
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.PopularScienceBean
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.PopularScienceType
import com.solmevex.ztqzj.ui.activity.WebViewActivity

import org.calletia.qxjcfw.digitalmeteorology.databinding.ItemPopularScienceBinding

class PopularScienceAdapter : BaseDataBindingAdapter<PopularScienceBean, ItemPopularScienceBinding>() {


    override fun getBinding(
        parent: ViewGroup,
        viewType: Int
    ): ItemPopularScienceBinding {
        return ItemPopularScienceBinding.inflate(parent.inflater(), parent, false)
    }

    override fun onBind(
        holder: BaseDataBindingViewHolder<ItemPopularScienceBinding>,
        item: PopularScienceBean
    ) {
        val position = holder.bindingAdapterPosition
        val context = holder.binding.root.context
        val binding = holder.binding
        binding.tvTitle.text = item.title
        binding.tvDesc.text = item.pstDesc
        // The image path is built by putting pstImg into a fixed path, which then goes through
        // NetConstants.serverUrl.
        binding.img.net(NetConstants.serverUrl("https://images.weatherapp.example/zlqx/img/${item.pstImg}"))

        // With five items, only position 4 hides the divider. isInvisible keeps the divider's
        // space, so rows stay the same height, and the else branch restores the divider on rows
        // recycled from the last slot.
        if (position == currentList.size - 1) {
            binding.line.isInvisible = true
        } else {
            binding.line.isInvisible = false
        }


        binding.root.setOnClickListener {
            // IMAGE entries open the image that content names under the image path, and LINK
            // entries open content as given. Any other type ignores the tap. An isNav of 1 becomes
            // true, and a null title or content becomes an empty string.
            when (item.type) {
                PopularScienceType.IMAGE -> {
                    WebViewActivity.gotoUrl(
                        context,
                        NetConstants.serverUrl("https://images.weatherapp.example/zlqx/img/${item.content}"),
                        item.isNav == 1,
                        item.title ?: ""
                    )
                }
                PopularScienceType.LINK -> {
                    WebViewActivity.gotoUrl(
                        context,
                        item.content ?: "",
                        item.isNav == 1,
                        item.title ?: ""
                    )
                }
                else -> {}
            }
        }

    }
}

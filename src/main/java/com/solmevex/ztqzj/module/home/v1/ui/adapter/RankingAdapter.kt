/*
 * Lists ranking rows of id, name and value beneath one header row supplied by BaseHeaderAdapter.
 * The header layout is inflated but given no data.
 */
package com.solmevex.ztqzj.module.home.v1.ui.adapter

import android.view.ViewGroup
import com.solmevex.ztqcorelib.core.ui.adapter.BaseHeaderAdapter
import com.solmevex.ztqcorelib.core.utils.inflater
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.RankingBean
import org.calletia.qxjcfw.digitalmeteorology.databinding.ItemHomeMapRankingHeaderBinding
import org.calletia.qxjcfw.digitalmeteorology.databinding.ItemHomeMapRankingValueBinding

class RankingAdapter : BaseHeaderAdapter<RankingBean, ItemHomeMapRankingValueBinding, ItemHomeMapRankingHeaderBinding>() {


    override fun getHeaderBinding(parent: ViewGroup): ItemHomeMapRankingHeaderBinding {
        return ItemHomeMapRankingHeaderBinding.inflate(parent.inflater(), parent, false)
    }

    /**
     * Nothing is bound here, so the header shows only what its layout holds.
     */
    override fun onHeaderBind(holder: BaseDataBindingViewHolder<ItemHomeMapRankingHeaderBinding>) {

    }

    override fun getNormalBinding(parent: ViewGroup, viewType: Int): ItemHomeMapRankingValueBinding {
        return ItemHomeMapRankingValueBinding.inflate(parent.inflater(), parent, false)
    }

    override fun onNormalBind(
        holder: BaseDataBindingViewHolder<ItemHomeMapRankingValueBinding>,
        item: RankingBean
    ) {
        holder.binding.apply {
            tvId.text = item.id
            tvName.text = item.name
            // The template turns the value into text, so a number is shown as itself and is never
            // passed to setText as a resource id.
            tvValue.text = "${item.value}"
        }
    }
}

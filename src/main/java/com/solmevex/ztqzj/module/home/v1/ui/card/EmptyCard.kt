/*
 * Placeholder card of type EMPTY that only inflates its layout. Its hooks do nothing, and its
 * empty intent list adds nothing to CardHelper.getRequestIntent.
 */
package com.solmevex.ztqzj.module.home.v1.ui.card

import android.view.ViewGroup

import com.solmevex.ztqcorelib.core.utils.inflater
import com.solmevex.ztqzj.module.home.v1.data.bean.entity.EmptyCardEntity
import com.solmevex.ztqzj.module.home.v1.ui.viewmodel.MapViewModel

import org.calletia.qxjcfw.digitalmeteorology.databinding.LayoutHomeMapCardEmptyBinding

class EmptyCard : BaseHomeCard<EmptyCardEntity, LayoutHomeMapCardEmptyBinding, MapViewModel.CardIntent>() {
    override fun initViewBinding(rootLayout: ViewGroup): LayoutHomeMapCardEmptyBinding {
        return LayoutHomeMapCardEmptyBinding.inflate(rootLayout.inflater(), rootLayout, false)
    }

    override val cardType: HomeCardType
        get() = HomeCardType.EMPTY

    override fun recycle() {
    }

    override fun onViewCreated() {
    }

    override fun onUpdateView() {

    }

    /**
     * A new empty list is returned on every read.
     */
    override val requestIntent: List<MapViewModel.CardIntent>
        get() = arrayListOf()
}

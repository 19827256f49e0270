/*
 * Station element card whose type is passed in by the caller; it requests no data and its hooks do
 * nothing, so the inflated layout is shown unchanged.
 */
package com.solmevex.ztqzj.module.home.v1.ui.card

import android.view.ViewGroup
import com.solmevex.ztqcorelib.core.utils.inflater
import com.solmevex.ztqzj.module.home.v1.data.bean.entity.StationElementCardEntity
import com.solmevex.ztqzj.module.home.v1.ui.viewmodel.MapViewModel.CardIntent
import org.calletia.qxjcfw.digitalmeteorology.databinding.LayoutHomeMapCardStationElementBinding

/**
 * cardType comes straight from the constructor, so the same class can stand for more than one
 * HomeCardType.
 */
class StationElementCard(
    override val cardType: HomeCardType
) :
    BaseHomeCard<StationElementCardEntity, LayoutHomeMapCardStationElementBinding, CardIntent>() {

    override fun initViewBinding(rootLayout: ViewGroup): LayoutHomeMapCardStationElementBinding =
        LayoutHomeMapCardStationElementBinding.inflate(rootLayout.inflater(), rootLayout, false)

    override val requestIntent: MutableList<CardIntent>
        get() = mutableListOf()

    override fun onViewCreated() {

    }

    override fun onUpdateView() {

    }

    override fun recycle() {

    }

}

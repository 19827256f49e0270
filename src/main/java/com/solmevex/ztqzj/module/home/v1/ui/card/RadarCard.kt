/*
 * Radar map card that requests no data and leaves its lifecycle hooks empty, so it shows only what
 * its layout inflates with.
 */
package com.solmevex.ztqzj.module.home.v1.ui.card

import android.view.ViewGroup
import com.solmevex.ztqcorelib.core.utils.inflater
import com.solmevex.ztqzj.module.home.v1.data.bean.entity.RadarCardEntity
import com.solmevex.ztqzj.module.home.v1.ui.viewmodel.MapViewModel
import org.calletia.qxjcfw.digitalmeteorology.databinding.LayoutHomeMapCardRadarBinding

class RadarCard :
    BaseHomeCard<RadarCardEntity, LayoutHomeMapCardRadarBinding, MapViewModel.CardIntent>() {
    /**
     * Returns a fresh empty list on each read, so this card never issues an intent.
     */
    override val requestIntent: MutableList<MapViewModel.CardIntent>
        get() = mutableListOf()

    override val cardType: HomeCardType get() = HomeCardType.RADAR
    override fun initViewBinding(rootLayout: ViewGroup) =
        LayoutHomeMapCardRadarBinding.inflate(rootLayout.inflater(), rootLayout, false)


    override fun onViewCreated() {
    }

    override fun recycle() {
    }

    override fun onUpdateView() {
    }

}

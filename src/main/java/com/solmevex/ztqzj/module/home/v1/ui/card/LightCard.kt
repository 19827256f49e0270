/*
 * Card of LIGHT type that shows only the current map point's address. It issues no data requests
 * and does no setup or cleanup when its view is created or recycled.
 */
package com.solmevex.ztqzj.module.home.v1.ui.card

import android.view.ViewGroup

import com.solmevex.ztqcorelib.core.utils.inflater
import com.solmevex.ztqzj.module.home.v1.data.bean.entity.LightCardEntity
import com.solmevex.ztqzj.module.home.v1.ui.viewmodel.MapViewModel

import org.calletia.qxjcfw.digitalmeteorology.databinding.LayoutHomeMapCardLightBinding

class LightCard(
    private val viewModel: MapViewModel,
) : BaseHomeCard<LightCardEntity, LayoutHomeMapCardLightBinding, MapViewModel.CardIntent>() {

    override fun initViewBinding(rootLayout: ViewGroup): LayoutHomeMapCardLightBinding {
        return LayoutHomeMapCardLightBinding.inflate(
            rootLayout.inflater(),
            rootLayout,
            false
        )
    }

    override val cardType: HomeCardType get() = HomeCardType.LIGHT

    override fun onViewCreated() {

    }

    /**
     * Always empty, so this card never sends an intent to the view model.
     */
    override val requestIntent: List<MapViewModel.CardIntent> get() {
        return buildList {

        }
    }

    override fun onUpdateView() = with(binding) {
        // Reads the view model rather than the entity; the label is an empty string while there is
        // no point or address.
        tvAddress.text = viewModel.currentMapPoint.value?.address ?: ""
    }

    override fun recycle() {

    }
}

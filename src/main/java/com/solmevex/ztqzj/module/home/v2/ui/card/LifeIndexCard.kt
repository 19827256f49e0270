/*
 * Shows life indices in a two-column grid. It requests GetLifeIndex and fills the grid from
 * LifeIndexCardEntity on each update. It is visible only when there is a fragment and that
 * fragment reports a non-JC user.
 */
package com.solmevex.ztqzj.module.home.v2.ui.card

import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.solmevex.ztqcorelib.core.ui.decoration.SpaceItemDecoration
import com.solmevex.ztqcorelib.core.utils.dp
import com.solmevex.ztqcorelib.core.utils.inflater
import com.solmevex.ztqcorelib.core.utils.removeAllItemDecoration
import com.solmevex.ztqzj.module.home.v1.ui.card.BaseHomeCard
import com.solmevex.ztqzj.module.home.v1.ui.card.HomeCardType
import com.solmevex.ztqzj.module.home.v2.ui.adapter.LifeIndexAdapter
import com.solmevex.ztqzj.module.home.v2.ui.fragment.HomeWeatherFragment
import com.solmevex.ztqzj.module.home.v2.ui.viewmodel.WeatherViewModel
import org.calletia.qxjcfw.digitalmeteorology.databinding.LayoutHomeWeatherCardLifeIndexBinding

class LifeIndexCard(private val fragment: HomeWeatherFragment?) :
    BaseHomeCard<LifeIndexCardEntity, LayoutHomeWeatherCardLifeIndexBinding, WeatherViewModel.CardIntent>() {

    private val lifeIndexAdapter: LifeIndexAdapter = LifeIndexAdapter()

    override val cardType: HomeCardType
        get() = HomeCardType.LIFE_INDEX

    override fun initViewBinding(rootLayout: ViewGroup): LayoutHomeWeatherCardLifeIndexBinding {
        return LayoutHomeWeatherCardLifeIndexBinding.inflate(
            rootLayout.inflater(),
            rootLayout,
            false
        )
    }

    override fun onViewCreated() {
        binding.rvList.apply {
            layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
            // Existing decorations are removed first, so running this again does not add a second
            // 6dp spacing on top of the first.
            removeAllItemDecoration()
            addItemDecoration(SpaceItemDecoration(6.dp, 6.dp))
            isNestedScrollingEnabled = false
            adapter = lifeIndexAdapter
        }
    }

    override val requestIntent: List<WeatherViewModel.CardIntent> get() {
        return arrayListOf(WeatherViewModel.CardIntent.GetLifeIndex)
    }

    override fun onUpdateView() {
        // A missing bean clears the grid by submitting an empty list.
        lifeIndexAdapter.submitList(entity.meteIndexDataBean?.list ?: arrayListOf())
    }

    override val isViewVisible: Boolean get() {
        // A null fragment gives null here, which is not false, so the card is hidden. The card
        // shows only when isJcUser returns false.
        return fragment?.isJcUser() == false
    }

    override fun recycle() {

    }
}

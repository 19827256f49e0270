/*
 * Renders the popular science card as a vertical list of PopularScienceDataBean records, with a
 * "more" link that opens PopularScienceActivity. The adapter lives as long as the card and is
 * attached once in onViewCreated. Each onUpdateView then hands it the current records, and
 * requestIntent asks WeatherViewModel for GetPopularScience to fill the entity.
 */
package com.solmevex.ztqzj.module.home.v2.ui.card

import android.content.Intent
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.solmevex.ztqcorelib.core.utils.inflater
import com.solmevex.ztqzj.module.home.v1.ui.card.BaseHomeCard
import com.solmevex.ztqzj.module.home.v1.ui.card.HomeCardType
import com.solmevex.ztqzj.module.home.v2.ui.activity.PopularScienceActivity
import com.solmevex.ztqzj.module.home.v2.ui.adapter.PopularScienceAdapter
import com.solmevex.ztqzj.module.home.v2.ui.viewmodel.WeatherViewModel
import org.calletia.qxjcfw.digitalmeteorology.databinding.LayoutHomeWeatherPopularScienceCardBinding

class PopularScienceCard :
    BaseHomeCard<PopularScienceCardEntity, LayoutHomeWeatherPopularScienceCardBinding, WeatherViewModel.CardIntent>() {
    /**
     * There is one adapter per card, so later submitList calls update the same RecyclerView
     * without attaching a new adapter.
     */
    private val popularScienceAdapter = PopularScienceAdapter()

    override fun initViewBinding(rootLayout: ViewGroup): LayoutHomeWeatherPopularScienceCardBinding {
        return LayoutHomeWeatherPopularScienceCardBinding.inflate(
            inflater(rootLayout),
            rootLayout,
            false
        )
    }

    override val cardType: HomeCardType
        get() = HomeCardType.POPULAR_SCIENCE

    override fun onViewCreated() {
        binding.rvList.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // Nested scrolling is turned off so the list moves with the enclosing home page
            // instead of scrolling on its own.
            isNestedScrollingEnabled = false
            adapter = popularScienceAdapter
        }
        binding.tvMore.setOnClickListener {
            context.startActivity(
                Intent(
                    context,
                    PopularScienceActivity::class.java
                )
            )
        }
    }

    override val requestIntent: List<WeatherViewModel.CardIntent> get() {
        return mutableListOf(WeatherViewModel.CardIntent.GetPopularScience)
    }

    override fun onUpdateView() {
        val data = entity.bean
        // A missing bean or missing records reaches submitList as null.
        popularScienceAdapter.submitList(data?.records)
    }


    override fun recycle() {
    }


}

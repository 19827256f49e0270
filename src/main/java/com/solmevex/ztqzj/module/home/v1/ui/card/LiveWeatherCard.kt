/*
 * Live weather card that shows the current map point's address and a three-column grid of
 * statistic values for the WEATHER element. requestIntent asks the view model for data statistics
 * at the point. Each onUpdateView restarts two collectors in the given scope. One stores
 * UpdateStatisticsCard results in the entity and redraws the grid. The other re-requests
 * statistics for the observation time of a selected colour-spot item. recycle cancels both
 * collectors.
 */
package com.solmevex.ztqzj.module.home.v1.ui.card

import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.solmevex.ztqcorelib.core.ui.decoration.SpaceItemDecoration
import com.solmevex.ztqcorelib.core.utils.convertDateFormat
import com.solmevex.ztqcorelib.core.utils.dp
import com.solmevex.ztqcorelib.core.utils.inflater
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.DataStatisticsUpBean
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.ElementTypeEnum
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.ElementValueBean
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.LiveDataBean
import com.solmevex.ztqzj.module.home.v1.ui.adapter.HomeElementDataAdapter
import com.solmevex.ztqzj.module.home.v1.ui.viewmodel.MapViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import org.calletia.qxjcfw.digitalmeteorology.databinding.LayoutHomeMapCardWeatherBinding

/**
 * 实时天气
 */
class LiveWeatherCard(
    private val scope: CoroutineScope,
    private val viewModel: MapViewModel,
) : BaseHomeCard<LiveWeatherCardEntity, LayoutHomeMapCardWeatherBinding, MapViewModel.CardIntent>() {

    /**
     * These jobs are kept so that a new subscription can cancel the previous one, and so that
     * recycle can stop both.
     */
    private var cardStateJob: Job? = null
    private var uiStateJob: Job? = null

    private val elementAdapter = HomeElementDataAdapter()

    override fun initViewBinding(rootLayout: ViewGroup): LayoutHomeMapCardWeatherBinding {
        return LayoutHomeMapCardWeatherBinding.inflate(
            rootLayout.inflater(),
            rootLayout,
            false
        )
    }

    override val cardType: HomeCardType get() = HomeCardType.WEATHER

    override fun onViewCreated() {
        binding.rvValue.run {
            // Without an item animator, a newly submitted list is redrawn without change
            // animations.
            itemAnimator = null
            isNestedScrollingEnabled = false
            // Three columns, so six values fill two rows.
            layoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
            addItemDecoration(SpaceItemDecoration(verticalSpacing = 8.dp))
            adapter = elementAdapter
        }
    }

    override val requestIntent: List<MapViewModel.CardIntent> get() {
        return buildList {
            val type = ElementTypeEnum.WEATHER
            // An intent is added only when the WEATHER element has a live value and a map point
            // exists. That value, converted to Int, becomes the request type, and it is sent with
            // the point's longitude and latitude.
            type.getLiveValue()?.toInt()?.let { elementValue ->
                viewModel.currentMapPoint.value?.point?.let {
                    add(
                        MapViewModel.CardIntent.GetDataStatistics(
                            bean = DataStatisticsUpBean(
                                lon = it.longitude,
                                lat = it.latitude,
                                type = elementValue,
                            ),
                            type = type
                        )
                    )
                }
            }

        }
    }

    override fun onUpdateView() {
        // The collectors start before the grid is drawn from the entity's current statistics.
        handleState()
        updateStatisticsCard()
    }

    private fun updateStatisticsCard() {
        binding.run {
            tvAddress.text = viewModel.currentMapPoint.value?.address ?: ""
            // A null statistics object submits a null list, which empties the grid.
            val left = entity.statistics?.list
            elementAdapter.submitList(left)
        }
    }

    private fun handleState() {
        // Cancelled before relaunching, because onUpdateView can run many times and each call
        // would otherwise add another collector that handles every state twice.
        cardStateJob?.cancel()
        cardStateJob = viewModel.cardState.onEach {
            when (it) {
                is MapViewModel.CardState.UpdateStatisticsCard -> {
                    // The result is stored on the entity because updateStatisticsCard reads
                    // entity.statistics rather than the state object.
                    entity.statistics = it.bean
                    updateStatisticsCard()
                }
                else -> Unit
            }
        }.launchIn(scope)
        uiStateJob?.cancel()
        uiStateJob = viewModel.uiState.onEach {
            when(it) {
                is MapViewModel.UiState.GetColorSpotItem -> {
                    val type = ElementTypeEnum.WEATHER
                    // Uses the same guards as requestIntent, but adds the colour-spot item's
                    // observation time, reformatted from dashed date and colon time to bare
                    // digits, so 14:05:00 ends as 140500.
                    type.getLiveValue()?.toInt()?.let { elementValue ->
                        viewModel.currentMapPoint.value?.point?.let { point ->
                            viewModel.getDataStatistics(
                                MapViewModel.CardIntent.GetDataStatistics(
                                    bean =  DataStatisticsUpBean(
                                        lon = point.longitude,
                                        lat = point.latitude,
                                        type = elementValue,
                                        dateTime = it.bean.oDateTime.convertDateFormat(
                                            fromPattern = "yyyy-MM-dd HH:mm:ss",
                                            toPattern = "yyyyMMddHHmmss"
                                        )
                                    ),
                                    type = type,
                                )
                            )
                        }
                    }

                }
                else -> Unit
            }
        }.launchIn(scope)
    }

    private fun LiveDataBean.getLiveValueList(): List<ElementValueBean> {
        return buildList {
        }
    }

    private fun getNullLiveData(): List<ElementValueBean> {
        return buildList {
        }
    }

    /**
     * Bounds are inclusive upper limits checked in order: 50 gives 优, 120 falls in 101–150 and
     * gives 轻度污染, and anything above 300 gives 严重污染.
     */
    private fun getAqiLevel(aqi: Int): String {
        return when {
            aqi <= 50 -> "优"
            aqi <= 100 -> "良"
            aqi <= 150 -> "轻度污染"
            aqi <= 200 -> "中度污染"
            aqi <= 300 -> "重度污染"
            else -> "严重污染"
        }
    }

    override fun recycle() {
        // Stops both flow collectors so that they no longer update the entity or the views after
        // the card is recycled.
        cardStateJob?.cancel()
        uiStateJob?.cancel()
    }
}

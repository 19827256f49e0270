/*
 * Shows the readings of the nearest station to the map point held in MapViewModel, with the
 * element selected on the map as the large main value and the other four as labelled side lines.
 * requestIntent builds the station request from the current map point, and updateElement reads the
 * result from nearStationBean on the card's OutZjElementCardEntity. What is displayed therefore
 * depends on both the entity's station data and the view model's current element type at the
 * moment onUpdateView runs.
 */
package com.solmevex.ztqzj.module.home.v1.ui.card

import android.view.View
import android.view.ViewGroup
import com.solmevex.ztqcorelib.core.utils.convertDateFormat
import com.solmevex.ztqcorelib.core.utils.inflater
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.ElementTypeEnum
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.toBean
import com.solmevex.ztqzj.module.home.v1.ui.viewmodel.MapViewModel
import com.solmevex.ztqzj.module.home.v1.ui.viewmodel.MapViewModel.CardIntent
import org.calletia.qxjcfw.digitalmeteorology.databinding.LayoutHomeMapCardOutZjElementBinding

/**
 * type is handed back as cardType, so one class can fill several card slots; viewModel is only
 * read, for the map point and the selected element.
 */
class OutZjElementCard(
    private val type: HomeCardType,
    private val viewModel: MapViewModel
) :
    BaseHomeCard<OutZjElementCardEntity, LayoutHomeMapCardOutZjElementBinding, CardIntent>() {

    /**
     * attachToRoot is false, so inflation only borrows rootLayout's layout parameters and does not
     * add the view to it.
     */
    override fun initViewBinding(rootLayout: ViewGroup): LayoutHomeMapCardOutZjElementBinding =
        LayoutHomeMapCardOutZjElementBinding.inflate(rootLayout.inflater(), rootLayout, false)

    override val cardType: HomeCardType get() = type

    /**
     * Builds a new list on each read. When currentMapPoint holds a point, the list has one
     * GetNearStation intent with that point converted by toBean; when the value or its point is
     * null the list is empty and no station request is made.
     */
    override val requestIntent: MutableList<CardIntent>
        get() = mutableListOf<CardIntent>().apply {
            viewModel.currentMapPoint.value?.point
                ?.let { add(CardIntent.GetNearStation(it.toBean())) }
        }

    override fun onViewCreated() {

    }

    override fun onUpdateView() {
        updateElement(viewModel.currentElementType.value)
    }

    override fun recycle() {

    }

    /**
     * Each branch puts the chosen element in the main value and unit views and the remaining four
     * in the side lines. A missing station or null field prints "--", so with no station the rain
     * branch shows "--" mm and 湿度:--%.
     */
    private fun updateElement(type: ElementTypeEnum) {
        binding.apply {
            when (type) {
                ElementTypeEnum.RAIN -> {
                    tvMainElementValue.text = entity.nearStationBean?.pre?.toString() ?: "--"
                    tvMainElementUnit.text = "mm"
                    tvElement1Value.text = "湿度:${entity.nearStationBean?.rh?.toString() ?: "--"}%"
                    tvElement2Value.text = "温度:${entity.nearStationBean?.tem?.toString() ?: "--"}℃"
                    tvElement3Value.text = "风速:${entity.nearStationBean?.ws?.toString() ?: "--"}m/s"
                    tvElement4Value.text = "能见度:${entity.nearStationBean?.vis?.toString() ?: "--"}m"
                }

                ElementTypeEnum.TEMPERATURE -> {
                    tvMainElementValue.text = entity.nearStationBean?.tem?.toString() ?: "--"
                    tvMainElementUnit.text = "℃"
                    tvElement1Value.text = "湿度:${entity.nearStationBean?.rh?.toString() ?: "--"}%"
                    tvElement2Value.text = "雨量:${entity.nearStationBean?.pre?.toString() ?: "--"}mm"
                    tvElement3Value.text =
                        "风速:${entity.nearStationBean?.ws?.toString() ?: "--"}m/s"
                    tvElement4Value.text = "能见度:${entity.nearStationBean?.vis?.toString() ?: "--"}m"

                }

                ElementTypeEnum.WIND -> {
                    tvMainElementValue.text = entity.nearStationBean?.ws?.toString() ?: "--"
                    tvMainElementUnit.text = "m/s"
                    tvElement1Value.text = "湿度:${entity.nearStationBean?.rh?.toString() ?: "--"}%"
                    tvElement2Value.text = "温度:${entity.nearStationBean?.tem?.toString() ?: "--"}℃"
                    tvElement3Value.text = "雨量:${entity.nearStationBean?.pre?.toString() ?: "--"}mm"
                    tvElement4Value.text = "能见度:${entity.nearStationBean?.vis?.toString() ?: "--"}m"
                }

                ElementTypeEnum.VISIBLE -> {
                    tvMainElementValue.text = entity.nearStationBean?.vis?.toString() ?: "--"
                    tvMainElementUnit.text = "m"
                    tvElement1Value.text = "湿度:${entity.nearStationBean?.rh?.toString() ?: "--"}%"
                    tvElement2Value.text = "温度:${entity.nearStationBean?.tem?.toString() ?: "--"}℃"
                    tvElement3Value.text = "雨量:${entity.nearStationBean?.pre?.toString() ?: "--"}mm"
                    tvElement4Value.text = "风速:${entity.nearStationBean?.ws?.toString() ?: "--"}m/s"
                }

                ElementTypeEnum.HUMIDITY -> {
                    tvMainElementValue.text = entity.nearStationBean?.rh?.toString() ?: "--"
                    tvMainElementUnit.text = "%"
                    tvElement1Value.text =
                        "能见度:${entity.nearStationBean?.vis?.toString() ?: "--"}m"
                    tvElement2Value.text = "温度:${entity.nearStationBean?.tem?.toString() ?: "--"}℃"
                    tvElement3Value.text = "雨量:${entity.nearStationBean?.pre?.toString() ?: "--"}mm"
                    tvElement4Value.text = "风速:${entity.nearStationBean?.ws?.toString() ?: "--"}m/s"
                }


                else -> {}
            }

            // With no station filled in, the station line is hidden with GONE instead of keeping
            // old text.
            if (entity.nearStationBean != null) {
                // convertDateFormat is called with input pattern yyyy-MM-dd HH:mm:ss and output
                // pattern HH:mm; a null time gives an empty string, so the line has no time before
                // 采集.
                val time = entity.nearStationBean?.time?.let {
                    convertDateFormat(
                        it,
                        format = "yyyy-MM-dd HH:mm:ss",
                        "HH:mm"
                    )
                } ?: ""
                tvStation.text = "临近站点:${entity.nearStationBean?.stationName}" + "气象站${time}采集"
                tvStation.visibility = View.VISIBLE
            } else {
                tvStation.visibility = View.GONE
            }
        }
    }


}

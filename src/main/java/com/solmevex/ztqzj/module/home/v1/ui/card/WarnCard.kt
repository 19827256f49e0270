/*
 * Builds the home-map warning card: cascading province, city and town spinners pick a region, and
 * selecting a town asks the view model for that region's warnings. A GetWarn state fills the
 * warning list, the type and level filters, the statistics list and the count line, then asks for
 * map shapes. The matching GetWarnMap state draws coloured polygons and markers on the fragment's
 * map. A second collector redraws every marker's icon when count mode changes. Adapters are
 * assigned in onViewCreated, so no listener may fire before it runs, and recycle removes
 * everything drawn on the map.
 */
package com.solmevex.ztqzj.module.home.v1.ui.card

import android.app.ProgressDialog
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.Polygon
import com.solmevex.ztqcorelib.core.ui.decoration.SpaceItemDecoration
import com.solmevex.ztqcorelib.core.utils.formatString
import com.solmevex.ztqcorelib.core.utils.getDp
import com.solmevex.ztqcorelib.core.utils.inflater
import com.solmevex.ztqcorelib.core.utils.removeAllItemDecoration
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.CityBean
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.WarnBean
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.WarnMarkerBean
import com.solmevex.ztqzj.module.home.v1.ui.adapter.WarnAdapter
import com.solmevex.ztqzj.module.home.v1.ui.adapter.WarnIconAdapter
import com.solmevex.ztqzj.module.home.v1.ui.adapter.WarnStatisticsAdapter
import com.solmevex.ztqzj.module.home.v1.ui.fragment.HomeMapFragment
import com.solmevex.ztqzj.module.home.v1.ui.viewmodel.MapViewModel

import java.util.Calendar

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import org.calletia.qxjcfw.digitalmeteorology.R
import org.calletia.qxjcfw.digitalmeteorology.databinding.LayoutHomeMapCardWarnBinding
import org.calletia.qxjcfw.digitalmeteorology.databinding.LayoutWarnCountMarkerBinding
import org.calletia.qxjcfw.digitalmeteorology.databinding.LayoutWarnNormalMarkerBinding

// MapViewModel 是 getWarnByRegionId/getWarnMapByWarnList/ zjRegionList / isCountChecked 等的来源

/**
 * ============================
 * 预警Card
 * ============================
 */
class WarnCard(private val fragment: HomeMapFragment) :
    BaseHomeCard<WarnCardEntity, LayoutHomeMapCardWarnBinding, MapViewModel.CardIntent>() {

    // ------ 预警 spinner 数据源 -----------
    private lateinit var spinnerProvinceAdapter: ArrayAdapter<CityBean>
    /**
     * City and town adapters start empty; each upper-level selection replaces their contents with
     * a "全部" entry followed by that level's children.
     */
    private lateinit var spinnerCityAdapter: ArrayAdapter<CityBean>
    private lateinit var spinnerTownAdapter: ArrayAdapter<CityBean>
    private lateinit var spinnerTypeAdapter: ArrayAdapter<String>
    private lateinit var spinnerLevelAdapter: ArrayAdapter<String>

    /**
     * Built in onViewCreated as a non-cancelable dialog; both warning states dismiss it when they
     * arrive.
     */
    private lateinit var progressDialog: ProgressDialog

    /**
     * Fed with the statistics list of each GetWarn result, or cleared when the result has no bean.
     */
    private val statisticsAdapter = WarnStatisticsAdapter()
    /**
     * Shows currentAllWarnList after the type and level filters, and is refreshed by
     * updateWarnList.
     */
    private val warnAdapter = WarnAdapter()

    // 当前所有的预警信息列表, filter的数据源
    private val currentAllWarnList = mutableListOf<WarnBean>()

    // --------- filter ------------
    // 当前筛选的预警类型 ("类型", 洪水|冰冻）
    private var currentType = "类型"

    // 当前筛选的预警级别 ("级别", 红|橙..)
    private var currentLevel = "级别"


    // 所有的预警类型 (“类型”, 洪水|冰冻...）
    private val typeList = mutableListOf<String>()

    // 所有的预警级别 ("级别", 红|橙..)
    private val levelList = mutableListOf<String>()

    // 地图中画的预警范围面, 一个region id 有可能映射多个范围面
    private val warnBorderList = mutableListOf<Polygon>()

    // 地图中画的预警marker
    private val warnMarkerList = mutableListOf<Marker>()

    // fragment 传递 aMap 实例
    private val aMap = fragment.aMap

    // fragment 的 lifecycleScope
    private val scope = fragment.lifecycleScope

    // 使用Fragment传递的ViewModel
    private val viewModel = fragment.viewModel


    // --------------  以下都是预警Spinner -------------------

    // SpannerView 的监听, 选择地区的回调
    private val onProvinceSelectedListener = object : AdapterView.OnItemSelectedListener {
        // Replaces the city entries with "全部" plus the selected province's children and puts the
        // city spinner back on "全部"; a province whose children are null leaves the city list
        // unchanged.
        override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long
        ) {

            spinnerProvinceAdapter.getItem(position)?.let {
                it.children?.let {
                    // The + creates a new list, so a province with 11 cities yields 12 entries
                    // with "全部" at index 0.
                    val list = mutableListOf(generateAllCity()) + it

                    spinnerCityAdapter.clear()
                    spinnerCityAdapter.addAll(list)
                    binding.spinnerCity.setSelection(0)
                }
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
        }

    }

    /**
     * Unlike the province listener, this always rebuilds the town list, so choosing the city "全部"
     * (null children) leaves the towns holding only "全部".
     */
    private val onCitySelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long
        ) {
            // spinnerCity选择之后，更新spinnerTown
            val list = mutableListOf(generateAllCity())
            spinnerCityAdapter.getItem(position)?.let {
                it.children?.let {
                    list.addAll(it)
                }
            }

            spinnerTownAdapter.clear()
            spinnerTownAdapter.addAll(list)
            binding.spinnerTown.setSelection(0)
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
        }

    }

    /**
     * Only this last level triggers a warning request, so province and city changes reach the view
     * model only when the town selection fires.
     */
    private val onTownSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long
        ) {
            // 作为最后一级, 只更新预警信息
            val town = binding.spinnerTown.selectedItem
            val city = binding.spinnerCity.selectedItem
            val province = binding.spinnerProvince.selectedItem
            // Picks the most specific real region: a named town uses its code; town "全部" falls
            // back to the city's code; both "全部" sends the empty string. The province item is
            // type-checked but its code is not used.
            if (town is CityBean && city is CityBean && province is CityBean) {
                // Detection compares names with the "全部" label created by generateAllCity, so a
                // real region with that name would also count as "all".
                if (town.name == "全部") {
                    if (city.name == "全部") {
                        viewModel.getWarnByRegionId("") // 全部为空字符串
                    } else {
                        viewModel.getWarnByRegionId(city.code)
                    }
                } else {
                    viewModel.getWarnByRegionId(town.code)
                }
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
        }

    }

    /**
     * A null item falls back to the "类型" placeholder, which updateWarnList treats as no type
     * filter, and the list is filtered again immediately.
     */
    private val onTypeSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long
        ) {
            spinnerTypeAdapter.getItem(position).let {
                currentType = it ?: "类型"
                updateWarnList()
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
        }
    }

    /**
     * Same pattern as the type listener: a null item becomes the "级别" placeholder, meaning no
     * level filter.
     */
    private val onLevelSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long
        ) {
            spinnerLevelAdapter.getItem(position).let {
                currentLevel = it ?: "级别"
                updateWarnList()
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
        }

    }
    // --------------  以上都是预警Spinner -------------------

    override fun initViewBinding(rootLayout: ViewGroup): LayoutHomeMapCardWarnBinding =
        LayoutHomeMapCardWarnBinding.inflate(
            rootLayout.inflater(), rootLayout, false
        )

    override val cardType: HomeCardType get() =
        HomeCardType.WARN

    /**
     * The order matters: every lateinit adapter is created before the spinners receive it, and
     * handleState runs last so the flows are only collected once views and adapters exist.
     */
    override fun onViewCreated() {
        // 初始化预警的spinner
        spinnerProvinceAdapter = ArrayAdapter<CityBean>(
            context,
            R.layout.item_home_spinner_warn_text, viewModel.zjRegionList.toList()
        ).initDropDownResource()

        // City, town, type and level adapters have no initial items; the listeners and GetWarn
        // fill them later.
        spinnerCityAdapter = ArrayAdapter<CityBean>(
            context,
            R.layout.item_home_spinner_warn_text
        ).initDropDownResource()
        spinnerTownAdapter = ArrayAdapter<CityBean>(
            context,
            R.layout.item_home_spinner_warn_text
        ).initDropDownResource()
        spinnerTypeAdapter = ArrayAdapter<String>(
            context,
            R.layout.item_home_spinner_warn_text
        ).initDropDownResource()
        spinnerLevelAdapter = ArrayAdapter<String>(
            context,
            R.layout.item_home_spinner_warn_text
        ).initDropDownResource()

        // 初始化预警统计Recycler
        binding.vm = viewModel

        binding.rvWarnStatistics.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = statisticsAdapter
        }
        // 初始化预警类型的spinner下拉
        binding.spinnerProvince.apply {
            adapter = spinnerProvinceAdapter//指定对应的适配器
            onItemSelectedListener = onProvinceSelectedListener
        }
        binding.spinnerCity.apply {
            adapter = spinnerCityAdapter//指定对应的适配器
            onItemSelectedListener = onCitySelectedListener
        }

        binding.spinnerTown.apply {
            adapter = spinnerTownAdapter
            onItemSelectedListener = onTownSelectedListener
        }

        binding.spinnerType.apply {
            adapter = spinnerTypeAdapter
            onItemSelectedListener = onTypeSelectedListener
        }

        binding.spinnerLevel.apply {
            adapter = spinnerLevelAdapter
            onItemSelectedListener = onLevelSelectedListener
        }

        // Recycler初始化
        binding.rvWarn.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // Tapping a row opens the fragment's popup with a one-element list holding just that
            // warning.
            warnAdapter.setOnItemClickListener { v, item ->
                fragment.showWarnPopupWindows(mutableListOf(item))
            }
            adapter = warnAdapter
        }

        progressDialog = ProgressDialog(fragment.context).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setInverseBackgroundForced(false)
        }

        handleState()
    }

    /**
     * Sets the drop-down row layout and returns the same adapter so it can be chained right after
     * construction.
     */
    private fun <T> ArrayAdapter<T>.initDropDownResource(): ArrayAdapter<T> {
        this.setDropDownViewResource(R.layout.item_home_spinner_warn_dropdown_text)
        return this
    }

    /**
     * Starts two collectors in the fragment's lifecycleScope: one for UI states and one for the
     * count-mode toggle.
     */
    private fun handleState() {
        viewModel.uiState.onEach { state ->
            if (state is MapViewModel.UiState.GetWarn) {
                progressDialog.dismiss()
                currentAllWarnList.clear()
                // 默认包括 “类型”
                typeList.clear()
                typeList.add("类型")
                // 默认包括 "级别"
                levelList.clear()
                levelList.add("级别")
                // With no bean, the list and statistics are emptied and the count reads 0, while
                // the title still shows today's date.
                state.bean?.let { warnBean ->
                    warnBean.warnList?.let {
                        currentAllWarnList.addAll(it)
                        // Clears the map and asks for shapes for the whole unfiltered list; the
                        // drawing happens later, when GetWarnMap arrives.
                        updateWarnMap(currentAllWarnList)
                    }

                    // 先更新列表type 和 level
                    typeList.addAll(currentAllWarnList.map { it.eventType }.distinct())
                    levelList.addAll(currentAllWarnList.map { it.eventLevel }.distinct())
                    spinnerTypeAdapter.clear()
                    spinnerTypeAdapter.addAll(typeList)
                    binding.spinnerType.setSelection(0)

                    spinnerLevelAdapter.clear()
                    spinnerLevelAdapter.addAll(levelList)
                    binding.spinnerLevel.setSelection(0)
                    // The filters are reset here so they match position 0 even if the spinners
                    // report no selection change.
                    currentType = "类型"
                    currentLevel = "级别"
                    updateWarnList()
                    // 预警统计
                    statisticsAdapter.submitList(warnBean.statisticsList)
                    binding.tvWarnInfo.text = formatWarnTitle()
                    // 预警数量
                    setWarnCount(binding.tvWarnCount, warnBean.warnList?.size ?: 0)
                } ?: run {
                    warnAdapter.submitList(null)
                    statisticsAdapter.submitList(null)
                    binding.tvWarnInfo.text = formatWarnTitle()
                    setWarnCount(binding.tvWarnCount, 0)
                }
            } else if (state is MapViewModel.UiState.GetWarnMap) {
                // 先清除所有的蒙版和预警信息
                removeAllWarnBorder()
                removeAllWarnMarker()

                // Fill colour comes from the level text, and unknown levels are transparent; one
                // warning polygon may carry several options, each added and tracked on its own.
                state.polygonList.forEach { warnPolygon ->
                    val color = when (warnPolygon.level) {
                        "橙色" -> Color.parseColor("#FFA500")
                        "红色" -> Color.RED
                        "蓝色" -> Color.BLUE
                        "黄色" -> Color.YELLOW
                        else -> Color.TRANSPARENT
                    }
                    warnPolygon.polygonOptions.forEach { polygonOption ->
                        polygonOption.fillColor(color)
                        warnBorderList.add(aMap.addPolygon(polygonOption))
                    }
                }

                // The icon style follows count mode at drawing time; later toggles are handled by
                // the isCountChecked collector.
                state.markerList.forEach { warnMarker ->
                    val markerOptions = warnMarker.markerOptions
                    // filter control
                    if (viewModel.isCountChecked.value) {
                        // Inflated against the card root without attaching it, then rendered to a
                        // bitmap by fromView.
                        val markerBinding = LayoutWarnCountMarkerBinding.inflate(
                            binding.root.inflater(), binding.root as ViewGroup, false
                        )
                        // In count mode the marker shows how many warnings it groups, e.g. "3", on
                        // a background chosen by level.
                        markerBinding.markerText.text = warnMarker.warnList.size.toString()
                        markerBinding.markerImage.setImageResource(
                            getWarnCountMarkerResourceIdByLevel(warnMarker.level)
                        )
                        markerOptions.icon(BitmapDescriptorFactory.fromView(markerBinding.root))
                    } else {
                        val markerBinding = LayoutWarnNormalMarkerBinding.inflate(
                            binding.root.inflater(), binding.root as ViewGroup, false
                        )
                        // Otherwise the marker shows a horizontal row of warning icons, 4dp apart.
                        markerBinding.rvWarn.apply {
                            val adapter = WarnIconAdapter()
                            layoutManager = LinearLayoutManager(
                                context, LinearLayoutManager.HORIZONTAL, false
                            )
                            removeAllItemDecoration()
                            addItemDecoration(SpaceItemDecoration(4.getDp()))
                            this.adapter = adapter
                            adapter.submitList(warnMarker.warnList)
                            adapter.notifyDataSetChanged()
                        }
                        markerOptions.icon(BitmapDescriptorFactory.fromView(markerBinding.root))
                    }
                    warnMarkerList.add(
                        aMap.addMarker(markerOptions).apply {
                            // Storing the bean on the marker lets the count-mode collector rebuild
                            // the icon without the original state.
                            `object` = warnMarker
                        }
                    )
                }
                progressDialog.dismiss()
            }
        }.launchIn(scope)


        // 切换计数模式时重新生成所有marker的图标
        viewModel.isCountChecked.onEach { isCount ->
            warnMarkerList.forEach {
                val warnMarkerBean = it.`object`
                if (warnMarkerBean is WarnMarkerBean) {
                    if (isCount) {
                        val markerBinding = LayoutWarnCountMarkerBinding.inflate(
                            binding.root.inflater(), binding.root as ViewGroup, false
                        )
                        markerBinding.markerText.text = warnMarkerBean.warnList.size.toString()
                        markerBinding.markerImage.setImageResource(
                            getWarnCountMarkerResourceIdByLevel(warnMarkerBean.level)
                        )
                        it.setIcon(BitmapDescriptorFactory.fromView(markerBinding.root))
                    } else {
                        val markerBinding = LayoutWarnNormalMarkerBinding.inflate(
                            binding.root.inflater(), binding.root as ViewGroup, false
                        )
                        markerBinding.rvWarn.apply {
                            val adapter = WarnIconAdapter()
                            layoutManager = LinearLayoutManager(
                                context, LinearLayoutManager.HORIZONTAL, false
                            )
                            removeAllItemDecoration()
                            addItemDecoration(SpaceItemDecoration(4.getDp()))
                            this.adapter = adapter
                            adapter.submitList(warnMarkerBean.warnList)
                            adapter.notifyDataSetChanged()
                        }
                        it.setIcon(BitmapDescriptorFactory.fromView(markerBinding.root))
                    }
                }
            }
        }.launchIn(scope)
    }

    // 根据预警级别显示对应marker底图, 计数模式
    private fun getWarnCountMarkerResourceIdByLevel(level: String?): Int {
        // Yellow and blue share the yellow image; null or any other level uses the blank one.
        return when (level) {
            "橙色" -> R.mipmap.ic_warn_marker_orange
            "红色" -> R.mipmap.ic_warn_marker_red
            "黄色", "蓝色" -> R.mipmap.ic_warn_marker_yellow
            else -> R.mipmap.ic_warn_marker_blank
        }
    }

    // 根据choice更新预警信息列表
    private fun updateWarnList() {
        // A placeholder value lets every item through, so type 大风 with level "级别" keeps all 大风
        // warnings of any level.
        currentAllWarnList.filter {
            currentType == "类型" || currentType == it.eventType
        }.filter {
            currentLevel == "级别" || currentLevel == it.eventLevel
        }.let {
            warnAdapter.submitList(it)
        }
    }

    /**
     * Clears the map, then asks the view model for shapes; GetWarnMap clears again before drawing.
     */
    private fun updateWarnMap(warnList: List<WarnBean>) {
        // 每次更新 warnMap 前都将所有的蒙版清理
        removeAllWarnBorder()
        removeAllWarnMarker()
        viewModel.getWarnMapByWarnList(warnList)
    }

    /**
     * Each polygon is removed from the map, then the list is emptied so no removed polygon is
     * touched again.
     */
    private fun removeAllWarnBorder() {
        warnBorderList.forEach {
            it.remove()
        }
        warnBorderList.clear()
    }

    /**
     * Same as removeAllWarnBorder, for markers.
     */
    private fun removeAllWarnMarker() {
        warnMarkerList.forEach {
            it.remove()
        }
        warnMarkerList.clear()
    }

    // 根据当前日期生成标题
    private fun formatWarnTitle(): String {
        // Today's date in yyyy-MM-dd form, followed by the statistics caption.
        return Calendar.getInstance().timeInMillis.formatString("yyyy-MM-dd") +
                "预警信号统计信息"
    }

    // 设置预警计数, 变色
    private fun setWarnCount(tv: TextView, count: Int) {
        // Characters 0–6 are the fixed prefix, index 7 is the space and the digits start at 8; for
        // count 12 the span covers 7..9, the space plus "12".
        val text = "浙江省人工发布 $count 条预警信号"
        val spannableString = SpannableString(text).also {
            it.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF1677FF")),
                7, 8 + count.toString().length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        tv.text = spannableString
    }

    // 生成包含"全部"的CityBean
    private fun generateAllCity() = CityBean("全部", "", null)

    /**
     * Empty: this card makes its requests itself in onBindView and the spinner listeners.
     */
    override val requestIntent: MutableList<MapViewModel.CardIntent> get() =
        mutableListOf()

    override fun onBindView() {
        super.onBindView()
        // Puts the province spinner back on the first region before all warnings are requested.
        binding.spinnerProvince.setSelection(0)
        viewModel.apply {
            getAllWarn()  // 预警统计信息列表
        }
    }

    override fun onUpdateView() {
    }

    /**
     * Removes everything drawn on the map and asks the view model to cancel its warn-map work.
     */
    override fun recycle() {
        removeAllWarnBorder()
        removeAllWarnMarker()
        viewModel.cancelWarnMapJob()
    }
}

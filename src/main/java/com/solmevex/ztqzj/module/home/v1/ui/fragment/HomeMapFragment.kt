/*
 * Shows weather layers, warning data and a scrolling stack of info cards over an AMap map, all
 * driven by MapViewModel state. Choices made in two spinners and a group of element radio buttons
 * are written into view-model flows. Helper methods then rebuild the cards through CardHelper and
 * HomeCardAdapter and ask the view model for menus, color-spot frames and warnings. The results
 * come back through flows collected in handleState, which places ground overlays, markers,
 * polygons, polylines, seekbar ticks and warning buttons. Before a new menu or element takes
 * effect, recycleDataWhenSwitchMenu clears the old overlay, the grid markers and the frame list.
 */
package com.solmevex.ztqzj.module.home.v1.ui.fragment

import android.Manifest
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.GroundOverlay
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.Polygon
import com.amap.api.maps.model.PolygonOptions
import com.amap.api.maps.model.Polyline
import com.solmevex.ztqcorelib.core.ui.decoration.SpaceItemDecoration
import com.solmevex.ztqcorelib.core.utils.convertDateFormat
import com.solmevex.ztqcorelib.core.utils.dp
import com.solmevex.ztqcorelib.core.utils.removeAllItemDecoration
import com.solmevex.ztqcorelib.core.utils.screenHeight
import com.solmevex.ztqcorelib.core.utils.screenWidth
import com.solmevex.ztqzj.model.bean.PlayState
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.ColorSpotBean
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.ElementTypeEnum
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.GridPropDataBean
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.HomeMapDataType
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.MenuBean
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.RankingBean
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.WarnBean
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.WarnMarkerBean
import com.solmevex.ztqzj.module.home.v1.ui.adapter.HomeCardAdapter
import com.solmevex.ztqzj.module.home.v1.ui.adapter.WarnPopupAdapter
import com.solmevex.ztqzj.module.home.v1.ui.card.BaseHomeCard
import com.solmevex.ztqzj.module.home.v1.ui.card.BottomGapCard
import com.solmevex.ztqzj.module.home.v1.ui.card.CardHelper
import com.solmevex.ztqzj.module.home.v1.ui.card.ElementCard
import com.solmevex.ztqzj.module.home.v1.ui.card.EmptyCard
import com.solmevex.ztqzj.module.home.v1.ui.card.ForecastElementCard
import com.solmevex.ztqzj.module.home.v1.ui.card.HomeCardType
import com.solmevex.ztqzj.module.home.v1.ui.card.HourForecastCard
import com.solmevex.ztqzj.module.home.v1.ui.card.LightCard
import com.solmevex.ztqzj.module.home.v1.ui.card.LiveWeatherCard
import com.solmevex.ztqzj.module.home.v1.ui.card.OutZjElementCard
import com.solmevex.ztqzj.module.home.v1.ui.card.RadarCard
import com.solmevex.ztqzj.module.home.v1.ui.card.WarnCard
import com.solmevex.ztqzj.module.home.v1.ui.card.WeekForecastCard
import com.solmevex.ztqzj.module.home.v1.ui.view.RadarPopupWindow
import com.solmevex.ztqzj.module.home.v1.ui.view.RankingPopupWindow
import com.solmevex.ztqzj.module.home.v1.ui.viewmodel.MapViewModel
import com.solmevex.ztqzj.module.home.v2.ui.card.LifeIndexCard
import com.solmevex.ztqzj.module.home.v2.ui.card.MapLiveWeatherCard
import com.solmevex.ztqzj.module.home.v2.ui.card.PopularScienceCard
import com.telralor.framework.core.utils.permission.PermissionCallback
import com.telralor.framework.core.utils.permission.PermissionUtils
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.calletia.qxjcfw.digitalmeteorology.R
import org.calletia.qxjcfw.digitalmeteorology.databinding.FragmentHomeMapBinding
import org.calletia.qxjcfw.digitalmeteorology.databinding.PopHomeMapVisibleBinding
import org.calletia.qxjcfw.digitalmeteorology.databinding.PopHomeMapWarnBinding
import org.calletia.qxjcfw.digitalmeteorology.databinding.PopHomeMapWarnCountBinding

/**
 * Hosts the map and card UI. It keeps long-lived state such as menu origins and visibility flags
 * in the view model, so that state outlives view recreation. Map objects it has added stay in the
 * fields below so they can be removed before replacements are drawn.
 */
@AndroidEntryPoint
class HomeMapFragment : Hilt_HomeMapFragment<FragmentHomeMapBinding>() {

    /**
     * The single source of shared state: the data type, element type, menu, play state and map
     * point flows are read and written both here and by the card instances built in
     * getCardFromCache.
     */
    internal val viewModel: MapViewModel by viewModels()


    /**
     * Both coarse and fine location are requested together in startLocation, and the location flow
     * in the view model only starts once this request resolves.
     */
    val permissionList: List<String> = arrayListOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )
    /**
     * Assigned once in initView from the MapView; every overlay, marker and camera call in this
     * class goes through it, so nothing may touch it before initView runs.
     */
    lateinit var aMap: AMap
        private set


    /**
     * The pin for the last clicked map point; it is removed before a new one is added so only one
     * click pin is ever on the map.
     */
    private var currentMarker: Marker? = null
    /**
     * The pin for the device's own position, replaced on every location update by
     * updateLocationPoint.
     */
    private var locationMarker: Marker? = null;
    /**
     * Built lazily on first use and then reused; the warning popups below are rebuilt on each call
     * instead.
     */
    private var visiblePopup: PopupWindow? = null

    /**
     * Holds the time menus for the current element; its contents are replaced whenever a
     * GetMenuById state arrives, and the time spinner reads selected items back from it.
     */
    private lateinit var spinnerTimeAdapter: ArrayAdapter<MenuBean>

    private lateinit var radarPopup: RadarPopupWindow
    private lateinit var rankingPopup: RankingPopupWindow
    /**
     * Kept so that a second marker tap dismisses the previous popup before a new one is shown.
     */
    private var warnPopupWindow: PopupWindow? = null
    private var warnCountPopupWindow: PopupWindow? = null

    /**
     * Grid markers added to the map are collected here so removeAllGridMarker can take them all
     * off in one pass.
     */
    val markerList = mutableListOf<Marker>()

    private val cardAdapter = HomeCardAdapter()

    /**
     * Owns the current card list, recycles cards between switches and collects the data requests
     * that processCardIntentList forwards to the view model.
     */
    private val cardHelper = CardHelper()


    /**
     * The color-spot frame now drawn; updateGridData reuses it whenever the camera settles, and it
     * is null after recycleDataWhenSwitchMenu.
     */
    private var currentColorSpot: ColorSpotBean? = null
    /**
     * The ground overlay drawn for currentColorSpot; it is removed before the next frame is added
     * so frames never pile up on the map.
     */
    private var currentColorSpotOverlay: GroundOverlay? = null

    /**
     * Fixed entries that, together with rankingList2, are passed as the two lists shown by the
     * ranking popup.
     */
    private val rankingList1 = mutableListOf(
        RankingBean("1", "绍兴", 2.2),
        RankingBean("2", "杭州", 2.1),
        RankingBean("3", "金华", 2.0),
        RankingBean("4", "湖州", 1.9),
        RankingBean("5", "丽水", 1.8),
        RankingBean("6", "宁波", 1.7),
    )


    private val rankingList2 = mutableListOf(
        RankingBean("1", "绍兴", 2.2),
        RankingBean("2", "杭州", 2.1),
        RankingBean("3", "金华", 2.0),
        RankingBean("4", "湖州", 1.9),
        RankingBean("5", "丽水", 1.8),
        RankingBean("6", "宁波", 1.7),
    )

    /**
     * An invisible polygon built from the sampled province boundary; it is used only for
     * point-in-area tests in isPointContainerInZj.
     */
    private var boundaryPolygon: Polygon? = null

    /**
     * Border polylines now on the map, kept so a later GetZjBorder state can remove them before
     * drawing fresh ones.
     */
    private val borderLineList = mutableListOf<Polyline>()


    /**
     * Binds the view model to the layout, so data-binding expressions in the layout can read its
     * flows.
     */
    override fun initViewModel() {
        super.initViewModel()
        binding.vm = viewModel
    }

    /**
     * Wires every listener, then starts the state collectors, asks for location permission and
     * requests the border data; the collectors are launched before those requests, so their
     * results are already observed when they arrive.
     */
    override fun initView() {
        // MapView needs onCreate before its map is read; here it gets no saved state, so the map
        // always starts fresh.
        binding.mapview.onCreate(null)
        aMap = binding.mapview.map

        // Rotation and tilt are switched off, so the map stays north-up and flat, and the built-in
        // zoom buttons are hidden.
        aMap.uiSettings.apply {
            isRotateGesturesEnabled = false
            isZoomControlsEnabled = false
            isTiltGesturesEnabled = false
        }

        // On map load, decodes a typhoon icon, scales it to a 20dp square and adds it as a centred
        // marker at the current camera target.
        aMap.setOnMapLoadedListener {
            val bitmap = BitmapFactory.decodeResource(
                resources, R.mipmap.icon_typhoon_s_8_9
            ).run {
                Bitmap.createScaledBitmap(this, 20.dp.toInt(), 20.dp.toInt(), false)
            }
            MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                .position(aMap.cameraPosition.target)
                .anchor(0.5f, 0.5f).apply {
                    aMap.addMarker(this)
                }
        }

        // Only the end of a camera move is handled; onCameraChange is left empty, so grid work is
        // not repeated on every frame of a drag.
        aMap.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            override fun onCameraChange(position: CameraPosition) {

            }

            override fun onCameraChangeFinish(position: CameraPosition) {
                // Re-runs the grid fill for the frame now shown each time the camera settles; with
                // no frame the value passed is null.
                updateGridData(currentColorSpot)
            }

        })

        // Marker taps only react to markers whose attached object is a WarnMarkerBean; the count
        // checkbox picks between the per-city count popup and the plain warning list popup.
        aMap.setOnMarkerClickListener {
            (it.`object` as? WarnMarkerBean)?.let { bean ->
                if (viewModel.isCountChecked.value) {
                    showWarnCountPopupWindows(bean)
                } else {
                    showWarnPopupWindows(bean.warnList)
                }
            }

            (it.`object` as? String)?.let { city ->

            }
            // Returning true marks the click as handled by this listener.
            true

        }

        // Fits the camera to the box spanned by the two corner points, with 20dp of padding on
        // each side.
        aMap.setOnMapLoadedListener {
            aMap.moveCamera(
                CameraUpdateFactory.newLatLngBounds(
                    LatLngBounds.Builder()
                        .include(LatLng(31.178782, 118.028378))
                        .include(LatLng(27.136168, 122.839911)).build(), 20.dp.toInt()
                )
            )
        }

        // A plain map tap and a POI tap both go to searchAddress with the tapped coordinate.
        aMap.setOnMapClickListener {
            viewModel.searchAddress(it)
        }

        aMap.setOnPOIClickListener {
            viewModel.searchAddress(it.coordinate)
        }

        // Every scroll of the bottom sheet re-checks whether the side menus overlap the sliding
        // view; the animation methods only act when that overlap state changes.
        binding.scrollview.addMainScrollViewCallback { x, y, oldScrollY ->
            animationMenu()
            animationButton()
        }

        // The same listener instance is detached and reattached by setSeekbarProgress, so it must
        // be a field and not an inline lambda.
        binding.seekbar.setOnSeekBarChangeListener(seekBarChangeListener)

        // The play checkbox is the only source of PLAYING and STOP here, and the playState
        // collector turns each value into a view-model call.
        binding.cbPlay.setOnCheckedChangeListener { button, isChecked ->
            if (isChecked) {
                viewModel.playState.value = PlayState.PLAYING
            } else {
                viewModel.playState.value = PlayState.STOP
            }
        }

        binding.ivLocation.setOnClickListener {
            viewModel.startLocation()
        }

        // The adapter starts empty; GetMenuById states fill it later.
        binding.spinnerTime.run {
            spinnerTimeAdapter = ArrayAdapter(
                this.context, R.layout.item_home_spinner_type_text, mutableListOf<MenuBean>()
            )
            adapter = spinnerTimeAdapter
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?, view: View?, position: Int, id: Long
                ) {
                    // Old overlay, markers and frames are cleared before the new menu is stored,
                    // so the next color-spot request starts from a blank map.
                    recycleDataWhenSwitchMenu()
                    viewModel.currentMenu.value = spinnerTimeAdapter.getItem(position)
                    updateCardAndColorSpot()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    println()
                }

            }
        }


        // Lists the display name of every HomeMapDataType entry, in declaration order.
        binding.spinnerType.run {
            val adapter = ArrayAdapter(
                context,
                R.layout.item_home_spinner_type_text,
                HomeMapDataType.entries.map { it.typeName })
            setAdapter(adapter)
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?, view: View?, position: Int, id: Long
                ) {
                    // Switching data type clears the message text and the element choice first, so
                    // no card or menu from the previous type survives the switch.
                    viewModel.message.value = ""
                    viewModel.currentElementType.value = ElementTypeEnum.NONE
                    // An unknown name falls back to LIVE rather than leaving the type unset.
                    val type = HomeMapDataType.getTypeByName(adapter.getItem(position))
                        ?: HomeMapDataType.LIVE
                    viewModel.currentDataType.value = type
                    when (type) {
                        // clearCheck comes first so that checking rain is always a real change and
                        // fires onCheckedListener, even when rain was already checked; that
                        // listener then rebuilds buttons, cards and menus for the new type.
                        HomeMapDataType.LIVE, HomeMapDataType.FORECAST -> {
                            binding.rgElement.clearCheck()
                            binding.rbRain.isChecked = true
                        }

                        // Warnings have no element or time menu, so this branch hides the time
                        // spinner, cancels view-model jobs and refreshes the cards and controls
                        // directly instead of going through the element radio buttons.
                        HomeMapDataType.WARN -> {
                            binding.spinnerTime.visibility = View.GONE
                            recycleDataWhenSwitchMenu()
                            viewModel.cancelAllJob()
                            updateCard()
                            updateButton()
                            updateBottomGap()
                            updateScrollViewTouchHeight()
                        }

                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}

            }
        }

        // Opens the centred popup built by showVisiblePopup.
        binding.ivShow.setOnClickListener {
            showVisiblePopup()
        }


        binding.rvCard.run {
            adapter = cardAdapter
            // Nested scrolling is turned off so the outer bottom-sheet scroll view handles all
            // scrolling of the card list.
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        }


        // Shows the ranking popup filled with the two fixed ranking lists.
        binding.ivRanking.setOnClickListener {
            rankingPopup.show(binding.root, rankingList1, rankingList2)
        }

        // All element buttons share one listener, which maps the button id to an ElementTypeEnum.
        binding.rbWeather.setOnCheckedChangeListener(onCheckedListener)
        binding.rbRadar.setOnCheckedChangeListener(onCheckedListener)
        binding.rbRain.setOnCheckedChangeListener(onCheckedListener)
        binding.rbTemperature.setOnCheckedChangeListener(onCheckedListener)
        binding.rbWind.setOnCheckedChangeListener(onCheckedListener)
        binding.rbSatellite.setOnCheckedChangeListener(onCheckedListener)
        binding.rbVisible.setOnCheckedChangeListener(onCheckedListener)
        binding.rbHumidity.setOnCheckedChangeListener(onCheckedListener)
        binding.rbLight.setOnCheckedChangeListener(onCheckedListener)
        binding.ivRefresh.setOnClickListener {
            refresh()
        }

        // Clears any single-type selection and requests the warning map for the full list stored
        // in this view's tag by the GetWarn state.
        binding.tvWarnCount.setOnClickListener {
            binding.rgWarnCount.clearCheck()
            (binding.tvWarnCount.tag as? List<*>)?.takeIf { it -> it.all { it2 -> it2 is WarnBean } }
                ?.let {
                    // The cast is preceded by a check that every element of the tag list is a
                    // WarnBean.
                    viewModel.getWarnMapByWarnList(it as List<WarnBean>)
                }
        }

        // Selected means collapsed: a tap on a selected arrow expands the warning-count group, and
        // a tap on an unselected arrow hides it.
        binding.ivWarnArrowDown.setOnClickListener {
            if (binding.ivWarnArrowDown.isSelected) {
                binding.groupWarnCount.visibility = View.VISIBLE
                binding.ivWarnArrowDown.isSelected = false
            } else {
                binding.groupWarnCount.visibility = View.GONE
                binding.ivWarnArrowDown.isSelected = true
            }
        }


        // The menu origin is measured only once per view-model lifetime; Int.MIN_VALUE marks it
        // unset, so recreated views keep the first value. With a 1080px screen and 3px per dp this
        // gives 1080 − 150 = 930.
        binding.layoutElement.post {
            if (viewModel.layoutElementOriginX == Int.MIN_VALUE) {
                val d = 50.dp.toInt()
                viewModel.layoutElementOriginX = screenWidth - d
            }
        }

        // The left buttons rest 10dp from the left edge, also stored once under the same sentinel
        // rule.
        binding.layoutLeftMenu.post {
            if (viewModel.layoutButtonOriginX == Int.MIN_VALUE) {
                val d = 10.dp.toInt()
                viewModel.layoutButtonOriginX = d

            }
        }

        // The popups must exist before any click can show them, and the collectors must be running
        // before the location and border requests return.
        initPopupWindow()
        handleState()
        startLocation()
        // The legend checkbox starts checked on every view creation.
        binding.cbLegend.isChecked = true
        viewModel.getZjCityBorder()
    }

    /**
     * Inflates the layout without attaching it; the base fragment is responsible for adding the
     * root view.
     */
    override fun initViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentHomeMapBinding {
        return FragmentHomeMapBinding.inflate(inflater, container, false)
    }


    /**
     * Starts one collector per view-model flow in lifecycleScope, so every collector stops when
     * the fragment's lifecycle scope ends.
     */
    private fun handleState() {
        viewModel.uiState.onEach {
            when (it) {
                is MapViewModel.UiState.Inited -> {
                    // Any earlier boundary polygon is dropped before the new one is built, so
                    // repeated Inited states never leave two polygons.
                    boundaryPolygon?.remove()
                    val boundaryList = mutableListOf<LatLng>()
                    it.boundaryList.forEach {
                        boundaryList.addAll(it)
                    }
                    // All boundary rings are flattened into one list before sampling, so sampling
                    // works across ring ends.
                    val pointCount = boundaryList.size
                    // sample roughly 200 points of the boundary
                    val step = (pointCount / 200F).toInt().coerceAtLeast(1)
                    val boundaryList2 = mutableListOf<LatLng>()
                    // With 1000 points the step is 5, so indices 0, 5 … 995 give 200 points; 450
                    // points give a step of 2 and 225 points; fewer than 400 points give a step of
                    // 1 and every point is kept.
                    for (i in 0..(pointCount - 1) step step) {
                        boundaryList2.add(boundaryList[i])
                    }
                    // The polygon is hidden; it exists only so that contains() checks are
                    // possible.
                    boundaryPolygon =
                        aMap.addPolygon(PolygonOptions().addAll(boundaryList2).visible(false))
                    // Location is requested only after the boundary exists, so the first location
                    // result can already be tested against the province outline.
                    viewModel.startLocation()
                }

                is MapViewModel.UiState.LocationAddress -> {
                    updateLocationPoint(it.point)
                }

                is MapViewModel.UiState.ClickLocationAddress -> {
                    // Replaces the click pin; the bottom-centre anchor puts the tip of the icon on
                    // the tapped coordinate.
                    currentMarker?.remove()
                    MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_home_location_point))
                        .position(it.point)
                        .anchor(0.5f, 1f).apply {
                            currentMarker = aMap.addMarker(this)
                        }
                    // move the camera so the clicked point stays above the card area
                    val locationSpaceTop = IntArray(2)
                    binding.spaceCardTop.getLocationInWindow(locationSpaceTop)

                    // dy is the height from the top of the card area down to the screen bottom,
                    // less 25dp. With a 2000px screen, a card top at 1200 and 75px for 25dp, dy is
                    // 725.
                    val dy = screenHeight - locationSpaceTop[1]- 25.dp
                    val pointF = aMap.projection.toScreenLocation(it.point)
                    // Shifting the point down by dy/2 on screen and centring the camera there
                    // leaves the tapped point dy/2 pixels above the screen centre, about 362px in
                    // the example.
                    pointF.y = pointF.y + ( dy / 2F).toInt()
                    val latlng = aMap.projection.fromScreenLocation(pointF)

                    // The camera pans over 300ms without changing zoom.
                    val cameroUpdate = CameraUpdateFactory.changeLatLng(latlng)
                    aMap.animateCamera(cameroUpdate, 300, null)
                }

                is MapViewModel.UiState.GetMenuById -> {
                    // The menu list is replaced wholesale, never merged, so items from the
                    // previous element are gone.
                    spinnerTimeAdapter.clear()
                    spinnerTimeAdapter.addAll(it.list)
                    // Selecting index 0 hands the rest to the time spinner's item-selected
                    // listener when the selection changes; the weather element hides the spinner
                    // even though a menu exists.
                    if (spinnerTimeAdapter.count > 0) {
                        binding.spinnerTime.setSelection(0)
                        if (viewModel.currentElementType.value == ElementTypeEnum.WEATHER) {
                            binding.spinnerTime.visibility = View.GONE
                        } else {
                            binding.spinnerTime.visibility = View.VISIBLE
                        }
                    } else {
                        // With no menus there is no selection event, so the menu is cleared here
                        // and cards and color spots are refreshed directly.
                        viewModel.currentMenu.value = null
                        binding.spinnerTime.visibility = View.GONE
                        updateCardAndColorSpot()
                    }
                }

                is MapViewModel.UiState.GetColorSpotList -> {

                    // An empty frame list resets the seekbar to 0 without firing
                    // changeColorSpotByIndex.
                    if (it.list.isEmpty()) {
                        setSeekbarProgress(0, false)
                    }
                    //设置刻度尺
                    binding.seekbar.setTickMarkTextList(
                        "", it.list.map { it.time }, false
                    )


                    // The start and end labels show the first and last frame times, or empty text
                    // when there are no frames.
                    binding.tvStart.text = it.list.firstOrNull()?.time ?: ""
                    binding.tvEnd.text = it.list.lastOrNull()?.time ?: ""


                }

                is MapViewModel.UiState.GetColorSpotListWithoutDownload -> {
                    // Progress indexes run from 0 to size − 1, so 24 frames give a max of 23 and
                    // progress maps one-to-one to frame indexes.
                    binding.seekbar.max = it.list.size - 1

                }

                is MapViewModel.UiState.GetColorSpotItem -> {
                    // The previous frame's overlay is removed before the new one is added, so only
                    // one color-spot layer is ever on the map.
                    currentColorSpotOverlay?.remove()
                    currentColorSpot = it.bean
                    currentColorSpotOverlay = aMap.addGroundOverlay(it.bean.colorSpotOptions)
                    updateCurseView(it.bean.time)
                    updateGridData(it.bean)
                    // A negative index means no seekbar position is known, so progress is left
                    // alone; otherwise it is set silently so the listener does not call
                    // changeColorSpotByIndex again for the frame just shown.
                    if (it.index >= 0) {
                        setSeekbarProgress(it.index, false)
                    }
                }

                is MapViewModel.UiState.GetLegend -> {
                    // Passing the state's bean replaces whatever legend was shown;
                    // recycleDataWhenSwitchMenu clears it with null.
                    binding.legendView.setData(it.bean)
                }

                is MapViewModel.UiState.GetWarn -> {
                    // Warning results are ignored unless the warning data type is still selected,
                    // so a late response cannot draw warning controls over another view.
                    if (viewModel.currentDataType.value == HomeMapDataType.WARN) {
                        // The tag keeps the full list for the tvWarnCount click handler; the text
                        // shows a label followed by the count, with 0 for a null list.
                        binding.tvWarnCount.tag = it.bean?.warnList
                        binding.tvWarnCount.text = ("综合 " + (it.bean?.warnList?.size ?: 0))
                        updateWarnCount(it.bean?.warnList)
                        viewModel.message.value =
                            "浙江省气象灾害预警信号\n" + it.timeStamp.convertDateFormat(
                                "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm更新"
                            )
                    }
                }

                is MapViewModel.UiState.GetZjBorder -> {
                    // Old border lines are removed and forgotten before the new ones are added, so
                    // repeated border states never stack duplicate lines.
                    borderLineList.forEach {
                        it.remove()
                    }
                    borderLineList.clear()
                    borderLineList.addAll(it.list.map { options -> aMap.addPolyline(options) })
                }
                else -> {}
            }

        }.launchIn(lifecycleScope)

        // Turns each play state into the matching view-model call; the checkbox and the seekbar
        // touch handlers are what set these values.
        viewModel.playState.onEach {
            when (it) {
                PlayState.PLAYING -> {
                    viewModel.play()
                }

                PlayState.PAUSE -> {
                    viewModel.pause()
                }

                PlayState.STOP -> {
                    viewModel.stop()
                }
            }

        }.launchIn(lifecycleScope)

        // The view model's card results are handed to CardHelper, which fills the cards and
        // refreshes their views.
        viewModel.cardState.onEach {
            when (it) {
                is MapViewModel.CardState.HandleListState -> {
                    cardHelper.fillData(it.result)
                    cardHelper.updateView()
                }
                else -> {}
            }
        }.launchIn(lifecycleScope)

        // Sets which element buttons are offered for each data type: LIVE shows five, FORECAST
        // only rain and temperature, and WARN leaves the buttons alone and only scrolls the sheet.
        viewModel.currentDataType.onEach {
            when (it) {
                HomeMapDataType.LIVE -> {
                    binding.scrollview.setTouchableHeight(resources.getDimensionPixelSize(R.dimen.home_bottom_touchable_height))
                    binding.rbWeather.visibility = View.VISIBLE
                    binding.rbRain.visibility = View.VISIBLE
                    binding.rbRadar.visibility = View.VISIBLE
                    binding.rbTemperature.visibility = View.VISIBLE
                    binding.rbWind.visibility = View.VISIBLE
                    binding.rbSatellite.visibility = View.GONE
                    binding.rbVisible.visibility = View.GONE
                    binding.rbHumidity.visibility = View.GONE
                    binding.rbLight.visibility = View.GONE
                }

                // Forecast uses the same touchable height as live data, so switching between them
                // keeps the sheet's touch area the same.
                HomeMapDataType.FORECAST -> {
                    binding.scrollview.setTouchableHeight(resources.getDimensionPixelSize(R.dimen.home_bottom_touchable_height))
                    binding.rbWeather.visibility = View.GONE
                    binding.rbRain.visibility = View.VISIBLE
                    binding.rbRadar.visibility = View.GONE
                    binding.rbTemperature.visibility = View.VISIBLE
                    binding.rbWind.visibility = View.GONE
                    binding.rbSatellite.visibility = View.GONE
                    binding.rbVisible.visibility = View.GONE
                    binding.rbHumidity.visibility = View.GONE
                    binding.rbLight.visibility = View.GONE
                }

                HomeMapDataType.WARN -> {
                    val scrollViewY =
                        resources.getDimensionPixelSize(R.dimen.home_bottom_warn_first_scroll_y)
                    // The scroll is delayed 500ms, presumably so the warning cards are laid out
                    // before the sheet scrolls.
                    binding.scrollview.postDelayed({
                        binding.scrollview.scrollY = scrollViewY
                    }, 500)
                }
            }
        }.launchIn(lifecycleScope)

        // A new selected map point rebuilds the cards without the scroll reset, so the sheet stays
        // where the user left it; in warning mode point changes are ignored.
        viewModel.currentMapPoint.onEach {
            if (it != null) {
                if (viewModel.currentDataType.value != HomeMapDataType.WARN) {
                    updateCard(false)
                }
            }
        }.launchIn(lifecycleScope)

        // The seekbar and time cursor are shown only while at least one frame exists.
        viewModel.colorSpotList.onEach { mapLeendTimeBeans ->
            if (mapLeendTimeBeans.isNotEmpty()) {
                binding.layoutSeekbar.visibility = View.VISIBLE
                binding.layoutCurse.visibility = View.VISIBLE
            } else {
                binding.layoutSeekbar.visibility = View.GONE
                binding.layoutCurse.visibility = View.GONE
            }

            // Posted so the seekbar has its final size before the cursor is placed over the frame
            // at the current progress; an out-of-range progress simply skips the update.
            binding.layoutCurse.post {
                val index = binding.seekbar.progress
                mapLeendTimeBeans.getOrNull(index)?.let {
                    updateCurseView(it.time)
                }
            }
        }.launchIn(lifecycleScope)

    }

    /**
     * 选择框代理
     */
    private val onCheckedListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        if (isChecked) {
            // Only a real checked state with a valid id updates the element; an id outside the
            // nine buttons maps to NONE.
            if (buttonView.id != RadioGroup.NO_ID) {
                viewModel.currentElementType.value = when (buttonView.id) {
                    binding.rbWeather.id -> {
                        ElementTypeEnum.WEATHER
                    }

                    binding.rbRadar.id -> {
                        ElementTypeEnum.RADAR
                    }

                    binding.rbRain.id -> {
                        ElementTypeEnum.RAIN
                    }

                    binding.rbTemperature.id -> {
                        ElementTypeEnum.TEMPERATURE
                    }

                    binding.rbWind.id -> {
                        ElementTypeEnum.WIND
                    }

                    binding.rbSatellite.id -> {
                        ElementTypeEnum.SATELLITE
                    }

                    binding.rbVisible.id -> {
                        ElementTypeEnum.VISIBLE
                    }

                    binding.rbHumidity.id -> {
                        ElementTypeEnum.HUMIDITY
                    }

                    binding.rbLight.id -> {
                        ElementTypeEnum.LIGHT
                    }

                    else -> {
                        ElementTypeEnum.NONE
                    }
                }
                // The order matters: buttons, bottom gap and touch height read the new element
                // first, then updateMenuByElement asks the view model for that element's time
                // menus, which in turn drive cards and color spots.
                updateButton()
                updateBottomGap()
                updateScrollViewTouchHeight()
                updateMenuByElement()
            }
        } else {
            // Any unchecked element button clears the color-spot overlay, grid markers, legend and
            // frame list.
            recycleDataWhenSwitchMenu()
        }
    }


    /**
     * 刷新页面
     */
    private fun refresh() {
        // A refresh discards the current frame state, rebuilds the cards and requests the
        // color-spot list again for the same menu.
        recycleDataWhenSwitchMenu()

        updateCard()
        updateColorSpot()
    }


    /**
     * Rebuilds the card list for the current data and element types; scroll false keeps the sheet
     * position, which is used when only the map point changed.
     */
    private fun updateCard(scroll: Boolean = true) {
        cardHelper.recycle()
        val elementType = viewModel.currentElementType.value
        val dataType = viewModel.currentDataType.value
        // Cards are shown when an element is chosen or in warning mode; with no element outside
        // warning mode the list is cleared.
        if (elementType != ElementTypeEnum.NONE || dataType == HomeMapDataType.WARN) {
            val cardList = when (dataType) {
                HomeMapDataType.LIVE -> {
                    getLiveCardList(elementType)
                }

                HomeMapDataType.FORECAST -> {
                    // A null map point counts as inside the province, so the in-province forecast
                    // cards are the default.
                    if (viewModel.currentMapPoint.value?.isZj ?: true) {

                        getForecastCardList(elementType)
                    } else {
                        getForecastOutCardList(elementType)

                    }
                }

                HomeMapDataType.WARN -> {
                    getWarnCardList()
                }
            }
            // The card list must be set before the adapter is updated and before
            // processCardIntentList reads the cards' pending requests.
            cardHelper.setCardList(cardList)
            cardAdapter.updateCard(cardHelper.getCardList())
            processCardIntentList()
            // The scroll is posted so it runs after the adapter has laid out the new cards.
            if (scroll) {
                binding.scrollview.post {
                    val scrollY =
                        resources.getDimensionPixelSize(R.dimen.home_map_bottom_first_scroll_y)
                    binding.scrollview.scrollY = scrollY
                }
            }
        } else {
            // The adapter still receives the now-empty list so stale cards leave the screen.
            cardHelper.clearCard()
            cardAdapter.updateCard(cardHelper.getCardList())
        }
    }

    private fun updateCardAndColorSpot() {
        updateCard()
        updateColorSpot()
    }


    /**
     * Caches one card instance per HomeCardType value, so switching back to an element reuses the
     * same card object and its state.
     */
    private val cardCacheMap = mutableMapOf<Int, BaseHomeCard<*, *, *>>()

    /**
     * Returns the cached card for a type, creating it on the first request; most cards get the
     * view model, while the warning card gets this fragment.
     */
    private fun getCardFromCache(type: HomeCardType): BaseHomeCard<*, *, *> {
        var card = cardCacheMap[type.value]
        if (card == null) {
            card = when (type) {
                HomeCardType.WEATHER -> {
                    LiveWeatherCard(lifecycleScope, viewModel)
                }

                HomeCardType.WARN -> {
                    WarnCard(this)
                }

                HomeCardType.RAIN_LIVE -> ElementCard(lifecycleScope, type, viewModel)
                HomeCardType.HUMIDITY_LIVE -> ElementCard(lifecycleScope, type, viewModel)
                HomeCardType.TEMPERATURE_LIVE -> ElementCard(lifecycleScope, type, viewModel)
                HomeCardType.WIND_LIVE -> ElementCard(lifecycleScope, type, viewModel)
                HomeCardType.VISIBLE_LIVE -> ElementCard(lifecycleScope, type, viewModel)
                HomeCardType.RADAR -> RadarCard()
                HomeCardType.LIGHT -> LightCard(viewModel)
                HomeCardType.HOUR_FORECAST -> HourForecastCard(viewModel)
                HomeCardType.WEEK_FORECAST -> WeekForecastCard(viewModel)
                HomeCardType.RAIN_FORECAST -> {
                    ForecastElementCard(type, viewModel)
                }

                HomeCardType.HUMIDITY_FORECAST -> {
                    ForecastElementCard(type, viewModel)
                }

                HomeCardType.TEMPERATURE_FORECAST -> {
                    ForecastElementCard(type, viewModel)
                }

                HomeCardType.WIND_FORECAST -> {
                    ForecastElementCard(type, viewModel)
                }

                HomeCardType.VISIBLE_FORECAST -> {
                    ForecastElementCard(type, viewModel)
                }

                HomeCardType.RAIN_FORECAST_OUT -> {
                    OutZjElementCard(type, viewModel)
                }

                HomeCardType.HUMIDITY_FORECAST_OUT -> {
                    OutZjElementCard(type, viewModel)
                }

                HomeCardType.TEMPERATURE_FORECAST_OUT -> {
                    OutZjElementCard(type, viewModel)
                }

                HomeCardType.WIND_FORECAST_OUT -> {
                    OutZjElementCard(type, viewModel)
                }

                HomeCardType.VISIBLE_FORECAST_OUT -> {
                    OutZjElementCard(type, viewModel)
                }

                HomeCardType.BOTTOM_GAP -> {
                    BottomGapCard()
                }

                HomeCardType.EMPTY -> {
                    EmptyCard()
                }

                HomeCardType.LIFE_INDEX -> {
                    LifeIndexCard(null)
                }

                HomeCardType.POPULAR_SCIENCE -> {
                    PopularScienceCard()
                }

                HomeCardType.MAP_LIVE_WEATHER -> {
                    MapLiveWeatherCard()
                }

            }
            // Stored under type.value, so every later call for the same type returns this same
            // instance.
            cardCacheMap[type.value] = card
        }
        return card
    }


    /**
     * Maps a live element to at most one card; radar, satellite and NONE give an empty list, which
     * leaves the card area empty.
     */
    private fun getLiveCardList(elementType: ElementTypeEnum): List<BaseHomeCard<*, *, *>> {
        val cardList = mutableListOf<BaseHomeCard<*, *, *>>()
        when (elementType) {
            ElementTypeEnum.WEATHER -> {
                cardList.add(getCardFromCache(HomeCardType.WEATHER))
            }

            ElementTypeEnum.RADAR -> {}
            ElementTypeEnum.RAIN -> {
                cardList.add(getCardFromCache(HomeCardType.RAIN_LIVE))
            }

            ElementTypeEnum.TEMPERATURE -> {
                cardList.add(getCardFromCache(HomeCardType.TEMPERATURE_LIVE))
            }

            ElementTypeEnum.WIND -> {
                cardList.add(getCardFromCache(HomeCardType.WIND_LIVE))
            }

            ElementTypeEnum.SATELLITE -> {}
            ElementTypeEnum.VISIBLE -> {
                cardList.add(getCardFromCache(HomeCardType.VISIBLE_LIVE))
            }

            ElementTypeEnum.HUMIDITY -> {
                cardList.add(getCardFromCache(HomeCardType.HUMIDITY_LIVE))
            }

            ElementTypeEnum.NONE -> {}
            ElementTypeEnum.LIGHT -> {
                cardList.add(getCardFromCache(HomeCardType.LIGHT))
            }
        }



        return cardList
    }

    /**
     * Maps an in-province forecast element to one card; element types without a forecast card give
     * an empty list.
     */
    private fun getForecastCardList(elementType: ElementTypeEnum): List<BaseHomeCard<*, *, *>> {
        val cardList = mutableListOf<BaseHomeCard<*, *, *>>()
        when (elementType) {
            ElementTypeEnum.RAIN -> {
                cardList.add(getCardFromCache(HomeCardType.RAIN_FORECAST))
            }

            ElementTypeEnum.TEMPERATURE -> {
                cardList.add(getCardFromCache(HomeCardType.TEMPERATURE_FORECAST))
            }

            ElementTypeEnum.WIND -> {
                cardList.add(getCardFromCache(HomeCardType.WIND_FORECAST))
            }

            ElementTypeEnum.VISIBLE -> {
                cardList.add(getCardFromCache(HomeCardType.VISIBLE_FORECAST))
            }

            ElementTypeEnum.HUMIDITY -> {
                cardList.add(getCardFromCache(HomeCardType.HUMIDITY_FORECAST))
            }

            ElementTypeEnum.LIGHT -> {
                cardList.add(getCardFromCache(HomeCardType.LIGHT))
            }

            else -> {}
        }

        return cardList
    }

    /**
     * Builds the out-of-province forecast list, where the element card is followed by the hourly
     * and weekly forecast cards.
     */
    private fun getForecastOutCardList(elementType: ElementTypeEnum): List<BaseHomeCard<*, *, *>> {
        val cardList = mutableListOf<BaseHomeCard<*, *, *>>()
        when (elementType) {
            ElementTypeEnum.RAIN -> {
                cardList.add(getCardFromCache(HomeCardType.RAIN_FORECAST_OUT))
            }

            ElementTypeEnum.TEMPERATURE -> {
                cardList.add(getCardFromCache(HomeCardType.TEMPERATURE_FORECAST_OUT))
            }

            ElementTypeEnum.WIND -> {
                cardList.add(getCardFromCache(HomeCardType.WIND_FORECAST_OUT))
            }

            ElementTypeEnum.VISIBLE -> {
                cardList.add(getCardFromCache(HomeCardType.VISIBLE_FORECAST_OUT))
            }

            ElementTypeEnum.HUMIDITY -> {
                cardList.add(getCardFromCache(HomeCardType.HUMIDITY_FORECAST_OUT))
            }

            ElementTypeEnum.LIGHT -> {
                cardList.add(getCardFromCache(HomeCardType.LIGHT))
            }

            else -> {}
        }

        // The hourly and weekly cards are added for any element other than NONE, so rain gives
        // [RAIN_FORECAST_OUT, HOUR_FORECAST, WEEK_FORECAST], and weather gives only the last two.
        if (elementType != ElementTypeEnum.NONE) {
            cardList.add(getCardFromCache(HomeCardType.HOUR_FORECAST))
            cardList.add(getCardFromCache(HomeCardType.WEEK_FORECAST))
        }
        return cardList
    }


    /**
     * Warning mode always shows a single cached warning card.
     */
    private fun getWarnCardList(): List<BaseHomeCard<*, *, *>> {
        return mutableListOf(getCardFromCache(HomeCardType.WARN))
    }

    /**
     * Requests the time menus for the chosen element; the menu id comes from the element's live or
     * forecast value, and warnings pass null.
     */
    private fun updateMenuByElement() {
        val elementType = viewModel.currentElementType.value
        if (elementType != ElementTypeEnum.NONE) {
            val menuId: Int? = when (viewModel.currentDataType.value) {
                HomeMapDataType.LIVE -> {
                    elementType.getLiveValue()
                }

                HomeMapDataType.FORECAST -> {
                    elementType.getForecastValue()
                }

                HomeMapDataType.WARN -> {
                    null
                }

                else -> {
                    throw NoWhenBranchMatchedException()
                }
            }
            viewModel.getMenuById(menuId)
        }
    }

    /**
     * Sets the visibility of the seven map buttons for the current data and element types;
     * combinations with an empty branch, such as forecast radar, keep whatever visibility was set
     * before.
     */
    private fun updateButton() {
        val elementType = viewModel.currentElementType.value
        val dataType = viewModel.currentDataType.value
        when (dataType) {
            HomeMapDataType.LIVE -> {
                when (elementType) {
                    ElementTypeEnum.WEATHER -> {
                        binding.ivLocation.visibility = View.VISIBLE
                        binding.cbStation.visibility = View.GONE
                        binding.ivRanking.visibility = View.GONE
                        binding.cbCount.visibility = View.GONE
                        binding.ivShow.visibility = View.GONE
                        binding.ivRefresh.visibility = View.VISIBLE
                        binding.cbLegend.visibility = View.VISIBLE
                    }

                    ElementTypeEnum.RADAR -> {
                        binding.ivLocation.visibility = View.VISIBLE
                        binding.cbStation.visibility = View.GONE
                        binding.ivRanking.visibility = View.GONE
                        binding.cbCount.visibility = View.GONE
                        binding.ivShow.visibility = View.GONE
                        binding.ivRefresh.visibility = View.VISIBLE
                        binding.cbLegend.visibility = View.VISIBLE
                    }

                    ElementTypeEnum.RAIN, ElementTypeEnum.TEMPERATURE, ElementTypeEnum.WIND, ElementTypeEnum.VISIBLE, ElementTypeEnum.HUMIDITY -> {
                        binding.ivLocation.visibility = View.VISIBLE
                        binding.cbStation.visibility = View.GONE
                        binding.ivRanking.visibility = View.GONE
                        binding.cbCount.visibility = View.GONE
                        binding.ivShow.visibility = View.GONE
                        binding.ivRefresh.visibility = View.VISIBLE
                        binding.cbLegend.visibility = View.VISIBLE
                    }

                    ElementTypeEnum.SATELLITE -> {
                        binding.ivLocation.visibility = View.GONE
                        binding.cbStation.visibility = View.GONE
                        binding.ivRanking.visibility = View.GONE
                        binding.cbCount.visibility = View.GONE
                        binding.ivShow.visibility = View.GONE
                        binding.ivRefresh.visibility = View.VISIBLE
                        binding.cbLegend.visibility = View.GONE
                    }


                    ElementTypeEnum.NONE -> {

                    }

                    ElementTypeEnum.LIGHT -> {
                        binding.ivLocation.visibility = View.VISIBLE
                        binding.cbStation.visibility = View.GONE
                        binding.ivRanking.visibility = View.GONE
                        binding.cbCount.visibility = View.GONE
                        binding.ivShow.visibility = View.GONE
                        binding.ivRefresh.visibility = View.VISIBLE
                        binding.cbLegend.visibility = View.VISIBLE
                    }
                }
            }

            HomeMapDataType.FORECAST -> {
                when (elementType) {
                    ElementTypeEnum.RADAR -> {
                    }

                    ElementTypeEnum.RAIN, ElementTypeEnum.TEMPERATURE, ElementTypeEnum.WIND, ElementTypeEnum.VISIBLE, ElementTypeEnum.HUMIDITY, ElementTypeEnum.LIGHT -> {
                        binding.ivLocation.visibility = View.VISIBLE
                        binding.cbStation.visibility = View.GONE
                        binding.ivRanking.visibility = View.GONE
                        binding.cbCount.visibility = View.GONE
                        binding.ivShow.visibility = View.GONE
                        binding.ivRefresh.visibility = View.VISIBLE
                        binding.cbLegend.visibility = View.VISIBLE
                    }

                    ElementTypeEnum.SATELLITE -> {
                    }

                    ElementTypeEnum.NONE -> {

                    }

                    ElementTypeEnum.WEATHER -> {
                    }
                }
            }

            // Only warning mode shows the count checkbox, whose state decides which popup a
            // warning marker tap opens.
            HomeMapDataType.WARN -> {
                binding.ivLocation.visibility = View.GONE
                binding.cbStation.visibility = View.GONE
                binding.ivRanking.visibility = View.GONE
                binding.cbCount.visibility = View.VISIBLE
                binding.ivShow.visibility = View.GONE
                binding.ivRefresh.visibility = View.VISIBLE
                binding.cbLegend.visibility = View.VISIBLE
            }

            else -> {
                throw NoWhenBranchMatchedException()
            }
        }
    }

    /**
     * Element types that produce an element card get a white gap under the cards; weather, radar,
     * satellite and light get a transparent one.
     */
    private fun updateBottomGap() {
        when (viewModel.currentElementType.value) {
            ElementTypeEnum.WEATHER -> {
                binding.viewBottomGap.setBackgroundColor(Color.TRANSPARENT)
            }

            ElementTypeEnum.RAIN -> {
                binding.viewBottomGap.setBackgroundColor(Color.WHITE)
            }

            ElementTypeEnum.RADAR -> {
                binding.viewBottomGap.setBackgroundColor(Color.TRANSPARENT)
            }

            ElementTypeEnum.TEMPERATURE -> {
                binding.viewBottomGap.setBackgroundColor(Color.WHITE)
            }

            ElementTypeEnum.WIND -> {
                binding.viewBottomGap.setBackgroundColor(Color.WHITE)
            }

            ElementTypeEnum.SATELLITE -> {
                binding.viewBottomGap.setBackgroundColor(Color.TRANSPARENT)
            }

            ElementTypeEnum.VISIBLE -> {
                binding.viewBottomGap.setBackgroundColor(Color.WHITE)
            }

            ElementTypeEnum.HUMIDITY -> {
                binding.viewBottomGap.setBackgroundColor(Color.WHITE)
            }

            ElementTypeEnum.LIGHT -> {
                binding.viewBottomGap.setBackgroundColor(Color.TRANSPARENT)
            }

            ElementTypeEnum.NONE -> {
                binding.viewBottomGap.setBackgroundColor(Color.WHITE)
            }
        }
    }

    /**
     * Picks how much of the bottom sheet takes touches: warnings and radar each have their own
     * dimension, and everything else uses the default.
     */
    private fun updateScrollViewTouchHeight() {
        val elementType = viewModel.currentElementType.value
        val height = when (viewModel.currentDataType.value) {
            HomeMapDataType.WARN -> {
                resources.getDimensionPixelSize(R.dimen.home_bottom_warn_touchable_height)
            }

            else -> {
                when (elementType) {
                    ElementTypeEnum.RADAR -> {
                        resources.getDimensionPixelSize(R.dimen.home_bottom_radar_touchable_height)
                    }

                    else -> {
                        resources.getDimensionPixelSize(R.dimen.home_bottom_touchable_height)
                    }
                }
            }
        }
        binding.scrollview.setTouchableHeight(height)
    }


    /**
     * 点击数据类型后更新色斑与格点
     */
    private fun updateColorSpot() {
        // No color spots exist in warning mode, and with no menu selected nothing is requested.
        if (viewModel.currentDataType.value != HomeMapDataType.WARN) {
            viewModel.currentMenu.value?.let {
                viewModel.getColorSpotList(it)
            }
        }
    }


    /**
     * Both popups take the activity as context, and the radar popup also gets the lifecycle scope.
     */
    private fun initPopupWindow() {
        radarPopup = RadarPopupWindow(requireActivity(), lifecycleScope)
        rankingPopup = RankingPopupWindow(requireActivity())
    }


    /**
     * 处理请求队列
     */
    private fun processCardIntentList() {
        // Sends the requests gathered from the current cards to the view model, so each card's
        // data is loaded after the list is built.
        viewModel.processCardIntentList(cardHelper.getRequestIntent())
    }


    /**
     * MapView must receive the host lifecycle calls to resume and pause rendering and to free its
     * resources.
     */
    override fun onResume() {
        super.onResume()
        binding.mapview.onResume()
    }

    override fun onPause() {
        binding.mapview.onPause()
        super.onPause()
    }

    /**
     * The map is destroyed with the view, before the base class tears the view down.
     */
    override fun onDestroyView() {
        binding.mapview.onDestroy()
        super.onDestroyView()
    }

    /**
     * Unchecking the play box sets STOP, so frame playback ends with the fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        stop()
    }


    /**
     * Decodes a value from an RGB pixel as b·65536 + g·256 + r, divided by 10 and rounded half-up
     * to one decimal; for example r=10, g=1, b=0 gives 266 and then "26.6".
     */
    private fun getValueInBitmap(x: Int, y: Int, bitmap: Bitmap): String {
        var result = ""
        if (x >= 0 && x < bitmap.width && y >= 0 && y < bitmap.height) {
            val pixel = bitmap.getPixel(x, y)

            //提取RGB数值
            val r = Color.red(pixel)
            val g = Color.green(pixel)
            val b = Color.blue(pixel)

            // Pure black pixels and coordinates outside the bitmap return an empty string instead
            // of 0.
            if (r != 0 || g != 0 || b != 0) {
                val value = b * 256 * 256 + g * 256 + r
                result = BigDecimal.valueOf((value / 10F).toDouble()).setScale(1, RoundingMode.HALF_UP).toPlainString()
            }
        }
        return result
    }

    /**
     * Decodes a grid value from a pixel as r + g·255 + b·255·255, divided by scaleFactor·100 with
     * addOffset subtracted; for example r=100, g=2, b=1 gives a numerator of 65635.
     */
    fun getValueInBitmap2(
        x: Int, y: Int, bitmap: Bitmap, prop: GridPropDataBean, elementType: ElementTypeEnum
    ): String {
        var result = ""
        if (x >= 0 && x < bitmap.width && y >= 0 && y < bitmap.height) {
            val pixel = bitmap.getPixel(x, y)

            // Only a pixel whose whole ARGB value is zero counts as no data; an opaque black pixel
            // still decodes to a number.
            if (pixel == 0) {
                return ""
            }

            val value = BigDecimal.valueOf(
                ((Color.red(pixel) + Color.green(pixel) * 255 + Color.blue(pixel) * 255 * 255) / (prop.scaleFactor * 100) - prop.addOffset).toDouble()
            )

            // Visibility is rounded half-up to a whole number; all other elements keep one
            // decimal.
            result = if (elementType == ElementTypeEnum.VISIBLE) {
                value.setScale(0, RoundingMode.HALF_UP).toPlainString()
            } else {
                value.setScale(1, RoundingMode.HALF_UP).toPlainString()
            }
        }
        return result
    }

    /**
     * With handle false the listener is detached while progress is set, so a programmatic move
     * does not call changeColorSpotByIndex.
     */
    private fun setSeekbarProgress(index: Int, handle: Boolean = true) {
        if (handle) {
            binding.seekbar.progress = index
        } else {
            binding.seekbar.setOnSeekBarChangeListener(null)
            binding.seekbar.progress = index
            binding.seekbar.setOnSeekBarChangeListener(seekBarChangeListener)
        }
    }

    /**
     * Each progress change, whether from the user, playback or code with the listener attached,
     * loads the frame at that index.
     */
    private val seekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            viewModel.changeColorSpotByIndex(progress)
        }


        // Dragging pauses playback only if it was playing, and release resumes only from PAUSE, so
        // a stopped player stays stopped.
        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            if (viewModel.playState.value == PlayState.PLAYING) {
                viewModel.playState.value = PlayState.PAUSE
            }
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            if (viewModel.playState.value == PlayState.PAUSE) {
                viewModel.playState.value = PlayState.PLAYING
            }
        }

    }


    /**
     * Asks for both location permissions; a grant or a permanent refusal both start the view
     * model, while a one-time denial does nothing.
     */
    private fun startLocation() {
        context?.let {
            with(PermissionUtils) { it.permission(*permissionList.toTypedArray()) }.request(object :
                PermissionCallback {
                override fun onGranted(permissions: List<String>) {
                    init()
                }

                override fun onDenied(permissions: List<String>) {
                    println()
                }

                override fun onDoNotAskAgain(permissions: List<String>) {
                    init()
                }
            })
        }

    }

    private fun init() {
        viewModel.init()
    }

    /**
     * Moves the camera to the device position and replaces the position pin, anchored by its
     * bottom centre.
     */
    private fun updateLocationPoint(point: LatLng) {
        aMap.animateCamera(CameraUpdateFactory.newLatLng(point))
        locationMarker?.remove()
        MarkerOptions().icon(
            BitmapDescriptorFactory.fromResource(
                R.mipmap.ic_home_current_point
            )
        ).position(point)
            .anchor(0.5f, 1f).apply {
                locationMarker = aMap.addMarker(this)
            }
    }


    /**
     * Before the boundary polygon exists every point counts as inside, so early checks default to
     * the in-province path.
     */
    fun isPointContainerInZj(point: LatLng): Boolean {
        return boundaryPolygon?.contains(point) ?: true
    }


    /**
     * Playback is driven through the checkbox so its checked state and playState always match.
     */
    private fun play() {
        binding.cbPlay.isChecked = true
    }

    private fun stop() {
        binding.cbPlay.isChecked = false
    }


    /**
     * Shows a frame time on the cursor label and moves the cursor over the seekbar thumb.
     */
    private fun updateCurseView(date: String?) {
        binding.seekbar.apply {
            // The time is reformatted to put a line break between date and time; if conversion
            // yields empty text, the previous label is kept.
            val fullTimestamp = date.orEmpty().convertDateFormat(
                SimpleDateFormat("MM月dd日HH:mm", Locale.getDefault()),
                SimpleDateFormat("MM月dd日\nHH:mm", Locale.getDefault())
            )
            if (fullTimestamp.isNotEmpty()) {
                binding.tvCurse.text = fullTimestamp
            }
            // Posted so widths and screen positions are measured after layout.
            post {
                val location = IntArray(2)
                getLocationOnScreen(location)

                val seekBarWidth = binding.seekbar.width - binding.seekbar.paddingLeft - binding.seekbar.paddingRight
                // With width 1000, paddings 40 and 40, progress 6 and max 23, the track is 920 and
                // the thumb sits at 40 + 240 = 280; a max of 0 pins it to the left padding and
                // avoids a division by zero.
                val thumbPos =
                    binding.seekbar.paddingLeft + seekBarWidth * if (binding.seekbar.max == 0) 0f else binding.seekbar.progress / binding.seekbar.max.toFloat()

                // The cursor is centred on the thumb: with the seekbar at screen x 20 and a cursor
                // 200 wide, x is 20 + 280 − 100 = 200.
                val x =
                    location[0] + thumbPos.roundToInt() - binding.layoutCurse.width / 2f
                // Negative positions are clamped to 0 so the cursor never leaves the left edge.
                binding.layoutCurse.x = if (x < 0) 0f else x
            }
        }
    }


    /**
     * The grid-fill job now running, kept so the next call can cancel it.
     */
    private var gridJob: Job? = null

    /**
     * Cancels any earlier grid fill before launching a new one, so fast camera moves do not leave
     * several fills running together.
     */
    private fun updateGridData(bean: ColorSpotBean?) {
        gridJob?.cancel()
        gridJob = lifecycleScope.launch {
            fillGridMarkers(bean)
        }
    }


    /**
     * Always dismisses first, so a second tap re-shows the same popup instead of stacking another.
     */
    private fun showVisiblePopup() {
        visiblePopup?.dismiss()
        if (visiblePopup == null) {
            val popupBinding =
                PopHomeMapVisibleBinding.inflate(layoutInflater, binding.root as ViewGroup, false)

            popupBinding.ivClose.setOnClickListener {
                dismissVisiblePop()
            }


            visiblePopup = PopupWindow(popupBinding.root)
            visiblePopup?.apply {
                // The popup takes no focus, and outside touches do not dismiss it, so only the
                // close button closes it; its dismiss listener restores full window brightness.
                isFocusable = false
                isTouchable = true
                isOutsideTouchable = false
                setOnDismissListener {
                    setWindowAlpha(1.0f)
                }
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // The popup spans 70% of the screen width.
                width = (screenWidth * 0.7F).toInt()
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }

        // The window is dimmed to 30% alpha while the popup is shown.
        setWindowAlpha(0.3f)
        visiblePopup?.showAtLocation(binding.root, Gravity.CENTER, 0, 0)
    }

    private fun dismissVisiblePop() {
        visiblePopup?.dismiss()
    }

    /**
     * The attributes are written back to the window so the new alpha takes effect.
     */
    private fun setWindowAlpha(value: Float) {
        requireActivity().window?.let {
            val layoutParams = it.attributes
            layoutParams?.alpha = value
            it.attributes = layoutParams
        }
    }


    /**
     * Removes every grid marker from the map and empties the list, so the next fill starts from
     * none.
     */
    fun removeAllGridMarker() {
        markerList.forEach {
            it.remove()
        }
        markerList.clear()
    }


    /**
     * Resets all frame-related state; emptying colorSpotList also hides the seekbar and cursor
     * through their collector, and nulling currentColorSpot makes later camera moves fill the grid
     * with null.
     */
    private fun recycleDataWhenSwitchMenu() {
        binding.legendView.setData(null)
        binding.seekbar.ClearTickMark()
        viewModel.colorSpotList.value = mutableListOf()
        stop()

        currentColorSpotOverlay?.remove()
        removeAllGridMarker()
        currentColorSpot = null
    }


    /**
     * Rebuilds one radio button per warning type, always starting from an empty group.
     */
    private fun updateWarnCount(warnList: List<WarnBean>?) {
        binding.rgWarnCount.removeAllViews()
        if (warnList?.isNotEmpty() == true) {
            // Warnings whose event type is one of these 17 names are grouped by type; all others
            // go into one extra group.
            val typeList = mutableListOf<String>(
                "暴雪", "暴雨", "冰雹", "大风", "大雾", "道路结冰", "低温", "干旱", "高温", "寒潮", "洪水", "雷暴大风", "雷电", "霾", "山洪灾害", "霜冻", "台风",
            )
            val otherWarnList = mutableListOf<WarnBean>()
            val newWarnList = mutableListOf<WarnBean>()
            warnList.forEach {
                if (typeList.contains(it.eventType)) {
                    newWarnList.add(it)
                } else {
                    otherWarnList.add(it)
                }
            }


            // groupBy keeps the order in which types first appear and the extra group is added
            // last, so warnings of types A, B, A and one unlisted type give buttons "A 2", "B 1"
            // and the extra label with 1.
            newWarnList.groupBy {
                it.eventType
            }.toMutableMap().apply {
                if (otherWarnList.isNotEmpty()) {
                    putAll(mutableMapOf("其他" to otherWarnList))
                }
            }.forEach { (key, list) ->
                val radioButton = layoutInflater.inflate(
                    R.layout.item_home_map_warn_count, binding.root as ViewGroup, false
                ) as RadioButton
                // A generated id lets the RadioGroup track which single button is checked.
                radioButton.id = View.generateViewId()
                radioButton.text = "$key ${list.size}"
                // The button's own warnings are kept in its tag and read back by
                // onWarnCheckedListener.
                radioButton.tag = list
                radioButton.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        radioButton.context, getWarnTypeIconByType(key ?: "")
                    ), null, null, null
                )
                radioButton.setOnCheckedChangeListener(onWarnCheckedListener)
                binding.rgWarnCount.addView(radioButton)
            }
        }
    }

    /**
     * Only a newly checked type button requests its map; unchecks, including those caused by
     * clearCheck, do nothing.
     */
    private val onWarnCheckedListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        if (isChecked) {
            (buttonView.tag as? List<*>)?.takeIf { it -> it.all { it2 -> it2 is WarnBean } }?.let {
                viewModel.getWarnMapByWarnList(it as List<WarnBean>)
            }
        }
    }

    /**
     * Maps each of the 17 known event-type names to its own icon; any other name, including the
     * extra group, gets the common icon.
     */
    private fun getWarnTypeIconByType(type: String): Int {
        when (type) {
            "霾" -> {
                return R.drawable.ic_warn_type_m
            }

            "低温" -> {
                return R.drawable.ic_warn_type_dw2
            }

            "冰雹" -> {
                return R.drawable.ic_warn_type_bb
            }

            "台风" -> {
                return R.drawable.ic_warn_type_tf
            }

            "大雾" -> {
                return R.drawable.ic_warn_type_dw
            }

            "大风" -> {
                return R.drawable.ic_warn_type_df
            }

            "寒潮" -> {
                return R.drawable.ic_warn_type_hc
            }

            "干旱" -> {
                return R.drawable.ic_warn_type_gh
            }

            "暴雨" -> {
                return R.drawable.ic_warn_type_by
            }

            "暴雪" -> {
                return R.drawable.ic_warn_type_bx
            }

            "洪水" -> {
                return R.drawable.ic_warn_type_hs
            }

            "霜冻" -> {
                return R.drawable.ic_warn_type_sd
            }

            "雷电" -> {
                return R.drawable.ic_warn_type_ld
            }

            "高温" -> {
                return R.drawable.ic_warn_type_gw
            }

            "山洪灾害" -> {
                return R.drawable.ic_warn_type_shzh
            }

            "道路结冰" -> {
                return R.drawable.ic_warn_type_dljb
            }

            "雷暴大风" -> {
                return R.drawable.ic_warn_type_lbdf
            }

            else -> {
                return R.drawable.ic_warn_type_common
            }
        }
    }


    /**
     * Slides the right-side element menu out of sight while the sliding view overlaps it, and back
     * in once it no longer does.
     */
    private fun animationMenu() {
        val isCollision = isCollision(binding.viewSlide, binding.layoutElement)

        // The animation runs only on a change: if the menu shows and there is now overlap, or is
        // hidden and there is none, the flag flips and the menu animates.
        if (viewModel.isMenuShowing == isCollision) {
            viewModel.isMenuShowing = !isCollision

            val originX = viewModel.layoutElementOriginX
            val w = 50.dp

            // Showing slides from 50dp right of the origin back to it over 100ms; hiding does the
            // reverse, for example 930 to 1080 at 3px per dp.
            val animator = if (viewModel.isMenuShowing) {
                ObjectAnimator.ofFloat(
                    binding.layoutElement,
                    "x",
                    originX + w,
                    originX.toFloat()
                )
            } else {
                ObjectAnimator.ofFloat(
                    binding.layoutElement,
                    "x",
                    originX.toFloat(),
                    originX + w
                )
            }
            animator.duration = 100
            animator.start()
        }
    }

    /**
     * Does the same for the left buttons, which slide to 50dp left of the screen edge when hidden
     * and return to their origin when shown.
     */
    private fun animationButton() {
        val isCollision = isCollision(binding.viewSlide, binding.layoutLeftMenu)

        if (viewModel.isButtonShowing == isCollision) {
            viewModel.isButtonShowing = !isCollision

            val originX = viewModel.layoutButtonOriginX
            val w = 50.dp

            val animator = if (viewModel.isButtonShowing) {
                ObjectAnimator.ofFloat(
                    binding.layoutLeftMenu,
                    "x",
                    -w,
                    originX.toFloat()
                )
            } else {
                ObjectAnimator.ofFloat(
                    binding.layoutLeftMenu,
                    "x",
                    originX.toFloat(),
                    -w
                )
            }
            animator.duration = 100
            animator.start()
        }
    }

    /**
     * 判断是否碰撞
     */
    private fun isCollision(view: View, otherView: View): Boolean {
        // Only vertical positions in the window are compared; horizontal overlap is not checked.
        val checkY = IntArray(2)
        view.getLocationInWindow(checkY)

        val otherLocation = IntArray(2)
        otherView.getLocationInWindow(otherLocation)

        // True when view's top is above otherView's bottom; a top at 800 against another view at
        // 300 with height 600 gives 800 < 900, so true.
        return checkY[1] < otherLocation[1] + otherView.height
    }

    /**
     * Builds a new warning popup on each call, listing the warnings horizontally with the first
     * one's details preloaded.
     */
    fun showWarnPopupWindows(warnList: List<WarnBean>) {
        warnPopupWindow?.dismiss()
        val popupBinding = PopHomeMapWarnBinding.inflate(layoutInflater, binding.root as ViewGroup, false)
        popupBinding.tvDesc.movementMethod = ScrollingMovementMethod()

        popupBinding.close.setOnClickListener {
            warnPopupWindow?.dismiss()
        }

        val rvWarn = popupBinding.rvWarn
        val adapter = WarnPopupAdapter()
        // Tapping an item highlights it by its index in the adapter's list and shows its details.
        adapter.setOnItemClickListener { view, item ->
            adapter.setCurrentIndex(adapter.currentList.indexOf(item))
            fillData(popupBinding, item)
        }
        rvWarn.layoutManager = LinearLayoutManager(rvWarn.context, RecyclerView.HORIZONTAL, false)
        rvWarn.removeAllItemDecoration()
        rvWarn.addItemDecoration(
            SpaceItemDecoration(8.dp)
        )

        rvWarn.adapter = adapter

        adapter.setData(warnList)
        warnList.firstOrNull()?.let {
            fillData(popupBinding, it)
        }

        // The popup takes 80% of the screen width; its other settings and the dimming match
        // showVisiblePopup.
        warnPopupWindow = PopupWindow(popupBinding.root).apply {
            isFocusable = false
            isTouchable = true
            isOutsideTouchable = false
            setOnDismissListener {
                setWindowAlpha(1.0f)
            }
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            width = (screenWidth * 0.8f).toInt()
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        setWindowAlpha(0.3f)
        warnPopupWindow?.showAtLocation(binding.root, Gravity.CENTER, 0, 0)
    }

    /**
     * Works like showWarnPopupWindows but shows the city's warning count in the title, and item
     * taps only update the description text.
     */
    fun showWarnCountPopupWindows(warnBean: WarnMarkerBean) {
        warnCountPopupWindow?.dismiss()
        val popupBinding = PopHomeMapWarnCountBinding.inflate(layoutInflater, binding.root as ViewGroup, false)
        popupBinding.tvDesc.movementMethod = ScrollingMovementMethod()

        popupBinding.close.setOnClickListener {
            warnCountPopupWindow?.dismiss()
        }

        val rvWarn = popupBinding.rvWarn
        val adapter = WarnPopupAdapter()
        adapter.setOnItemClickListener { view, item ->
            adapter.setCurrentIndex(adapter.currentList.indexOf(item))
            fillData(popupBinding, item)
        }
        rvWarn.layoutManager = LinearLayoutManager(rvWarn.context, RecyclerView.HORIZONTAL, false)
        rvWarn.removeAllItemDecoration()
        rvWarn.addItemDecoration(
            SpaceItemDecoration(8.dp)
        )

        rvWarn.adapter = adapter
        adapter.setData(warnBean.warnList)
        popupBinding.tvTitle.text = ("${warnBean.cityName}发布${warnBean.warnList.size}条预警信息")
        warnBean.warnList.firstOrNull()?.let {
            fillData(popupBinding, it)
        }


        warnCountPopupWindow = PopupWindow(popupBinding.root).apply {
            isFocusable = false
            isTouchable = true
            isOutsideTouchable = false
            setOnDismissListener {
                setWindowAlpha(1.0f)
            }
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            width = (this@HomeMapFragment.screenWidth * 0.8f).toInt()
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        setWindowAlpha(0.3f)
        warnCountPopupWindow?.showAtLocation(binding.root, Gravity.CENTER, 0, 0)
    }


    /**
     * Read-only access to the same view model under a second name.
     */
    val vm: MapViewModel
        get() = viewModel


    /**
     * Values of 180 and above are shifted down by 360, so 190 becomes −170, while 179.9 and any
     * negative value pass through.
     */
    internal fun toAMapLon(lon: Double): Double {
        if (lon < 180) return lon
        return lon - 360
    }

    /**
     * Fills the detail area for one warning: title from area, type and level, reformatted send
     * time, description and a background chosen by level.
     */
    private fun fillData(popupBinding: PopHomeMapWarnBinding, warnBean: WarnBean) {
        popupBinding.apply {
            tvTitle.text = warnBean.areaName + warnBean.eventType + warnBean.eventLevel + "预警信号"
            tvDate.text = warnBean.sendTime.convertDateFormat(
                "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日 HH:mm 发布"
            )
            tvDesc.text = warnBean.description

            // Four level names each map to their own background, and any other level falls back to
            // the first, blue, one.
            layoutContent.setBackgroundResource(
                when (warnBean.eventLevel) {
                    "蓝色" -> {
                        R.mipmap.bg_popup_warn_blue
                    }

                    "黄色" -> {
                        R.mipmap.bg_popup_warn_yellow
                    }

                    "橙色" -> {
                        R.mipmap.bg_popup_warn_orange
                    }

                    "红色" -> {
                        R.mipmap.bg_popup_warn_red
                    }

                    else -> {
                        R.mipmap.bg_popup_warn_blue
                    }
                }
            )
        }
    }


    /**
     * The count popup has its own title, so only the description is replaced here.
     */
    private fun fillData(popupBinding: PopHomeMapWarnCountBinding, warnBean: WarnBean) {
        popupBinding.apply {
            tvDesc.text = warnBean.description
        }
    }

}

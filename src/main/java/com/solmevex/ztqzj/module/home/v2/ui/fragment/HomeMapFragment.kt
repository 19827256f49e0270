/*
 * Shows a weather map on which a point is chosen by a map tap, a POI tap or the user's location.
 * For that point it shows forecast cards and the selected element's value, and it plays an
 * animated colour-spot overlay that a seek bar and a play checkbox control. UI events go to
 * WeatherViewModel. handleState collects the model's uiState, cardState, elementType, playState
 * and isLegendChecked flows to redraw the marker, overlay, city borders, cards, legend and
 * timeline. initView must run before anything touches aMap. The fragment's own lifecycle callbacks
 * drive the map view's lifecycle. The permission request code decides whether a located point also
 * loads rain data or only moves the marker.
 */
package com.solmevex.ztqzj.module.home.v2.ui.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.SeekBar
import androidx.core.graphics.createBitmap
import androidx.core.graphics.toColorInt
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.GroundOverlay
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.Polyline
import com.solmevex.ztqcorelib.core.utils.convertDateFormat
import com.solmevex.ztqcorelib.core.utils.dp
import com.solmevex.ztqcorelib.core.utils.getScreenWidth
import com.solmevex.ztqcorelib.core.utils.inflater
import com.solmevex.ztqzj.model.bean.PlayState
import com.solmevex.ztqzj.module.home.v1.ui.adapter.HomeCardAdapter
import com.solmevex.ztqzj.module.home.v1.ui.card.BaseHomeCard
import com.solmevex.ztqzj.module.home.v1.ui.card.BottomGapCard
import com.solmevex.ztqzj.module.home.v1.ui.card.CardHelper
import com.solmevex.ztqzj.module.home.v2.data.bean.enumbean.FbtType
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.MapClickPointBean
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.MapFbtBean
import com.solmevex.ztqzj.module.home.v2.ui.card.HourForecastCard
import com.solmevex.ztqzj.module.home.v2.ui.card.MapLiveWeatherCard
import com.solmevex.ztqzj.module.home.v2.ui.card.WeekForecastCard
import com.solmevex.ztqzj.module.home.v2.ui.viewmodel.WeatherViewModel
import com.solmevex.ztqzj.utils.ImageTool
import com.solmevex.ztqzj.utils.PermissionTipsHelper
import com.solmevex.ztqzj.utils.PermissionsTools
import com.solmevex.ztqzj.utils.ShareTool
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.calletia.qxjcfw.digitalmeteorology.R
import org.calletia.qxjcfw.digitalmeteorology.databinding.FragmentHomeMapV2Binding
import org.calletia.qxjcfw.digitalmeteorology.databinding.LayoutHomeMapElementInfoWindowBinding
import kotlin.math.roundToInt

/**
 * Also implements IHomeFragmentBehavior by handing out flows held by the view model rather than
 * its own state.
 */
@AndroidEntryPoint
class HomeMapFragment : Hilt_HomeMapFragment<FragmentHomeMapV2Binding>(), IHomeFragmentBehavior {

    companion object {
        /**
         * Request code for the first location request on entry; a granted result leads to
         * startLocation, which moves the marker and loads rain data.
         */
        const val LOCATION_PERMISSION_REQUEST_CODE_FIRST = 100
        /**
         * Request code for the location button; a granted result leads to updateLocation, which
         * moves the marker only. The two codes must differ so onRequestPermissionsResult can tell
         * the requests apart.
         */
        const val LOCATION_PERMISSION_REQUEST_CODE_UPDATE = 200
    }

    /**
     * Assigned in initView from the map view; reading it before initView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var aMap: AMap

    /**
     * Inflated once in initElementInWindow and returned by the info window adapter as the window
     * of currentMarker.
     */
    private lateinit var elementInfoWindowBinding: LayoutHomeMapElementInfoWindowBinding

    /**
     * The single marker for the chosen point; its object field holds the MapClickPointBean that
     * the info window adapter reads back when the window is drawn.
     */
    private var currentMarker: Marker? = null

    private val viewModel: WeatherViewModel by viewModels()

    /**
     * The overlay of the colour-spot frame on screen; it is removed before the next frame is
     * added, so at most one frame shows at a time.
     */
    private var currentColorSpotOverlay: GroundOverlay? = null

    private val liveWeatherCard = MapLiveWeatherCard()

    private val hourForecast = HourForecastCard(this)

    /**
     * Built together with the fragment and handed its lifecycleScope; like the other cards it is
     * reused by every updateCard call.
     */
    private val weekForecastCard = WeekForecastCard(this, lifecycleScope)

    private val cardAdapter = HomeCardAdapter()

    private val cardHelper = CardHelper()

    /**
     * Polylines drawn for the city border, kept so removeBorder can take them off the map before a
     * redraw.
     */
    private val borderLineList = arrayListOf<Polyline>()

    /**
     * Any progress change, from the user or from code, asks the view model for that frame.
     * setSeekbarProgress detaches this listener when it moves the thumb for a frame the model
     * already chose.
     */
    private val seekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            viewModel.changeColorSpotByIndex(progress)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            // Grabbing the thumb during playback pauses it so frames do not advance under the
            // finger.
            if (viewModel.playState.value == PlayState.PLAYING) {
                viewModel.playState.value = PlayState.PAUSE
            }
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            // Only a paused playback is resumed, so releasing the thumb while playback is STOP
            // does not start it.
            if (viewModel.playState.value == PlayState.PAUSE) {
                viewModel.playState.value = PlayState.PLAYING
            }
        }
    }

    /**
     * Maps the checked element button to an FbtType, which the elementType collector in
     * handleState turns into colour-spot and legend loads. A button that becomes unchecked clears
     * the timeline and overlay through recycleDataWhenSwitchMenu.
     */
    private val elementCheckedListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        if (isChecked) {
            if (buttonView.id != View.NO_ID) {
                // An unknown id falls through to the current value, leaving the element type as it
                // was.
                viewModel.elementType.value = when (buttonView.id) {
                    binding.rbRain.id -> FbtType.RAIN_MIN
                    binding.rbTemperature.id -> FbtType.TEMPERATURE
                    binding.rbWind.id -> FbtType.WIND
                    binding.rbVisible.id -> FbtType.VISIBLE
                    binding.rbHumidity.id -> FbtType.HUMIDITY
                    else -> viewModel.elementType.value
                }
            }
        } else {
            recycleDataWhenSwitchMenu()
        }
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHomeMapV2Binding {
        return FragmentHomeMapV2Binding.inflate(inflater, container, false)
    }

    override fun onResume() {
        super.onResume()
        // The map view does not follow the fragment lifecycle by itself, so each callback is
        // forwarded to it.
        binding.mapview.onResume()
    }

    override fun onPause() {
        // The map is paused before the fragment's own pause.
        binding.mapview.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.mapview.onDestroy()
    }

    override fun initViewModel() {
        super.initViewModel()
        // data binding variable id of the view model
        binding.setVariable(3, viewModel)
    }

    override fun initView() {
        initElementInWindow()
        binding.mapview.apply {
            // Creating the map view with a null bundle restores no saved map state; map is only
            // read after this call.
            onCreate(null)
            aMap = map
        }
        // Rotation and tilt are turned off, so the map stays flat and north-up.
        aMap.uiSettings.apply {
            isRotateGesturesEnabled = false
            isZoomControlsEnabled = false
            isTiltGesturesEnabled = false
        }
        // Once the map has loaded, a fixed icon scaled to 20 dp square is placed at the camera's
        // current target.
        aMap.setOnMapLoadedListener {
            val bitmap: Bitmap = BitmapFactory.decodeResource(resources, R.mipmap.icon_typhoon_s_8_9)
            // 根据屏幕像素密度调整图片大小
            val newBitmap = Bitmap.createScaledBitmap(bitmap, 20.dp.toInt(), 20.dp.toInt(), false)
            // Anchor (0.5, 1) puts the icon's bottom centre on the coordinate.
            val options = MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(newBitmap))
                .position(aMap.cameraPosition.target)
                .setInfoWindowOffset(0, 10.dp.toInt())
                .anchor(0.5f, 1f)

            aMap.addMarker(options)
        }
        aMap.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            override fun onCameraChange(cameraPosition: CameraPosition) {
                // 地图移动时执行
            }

            override fun onCameraChangeFinish(p0: CameraPosition) {
                // 地图移动结束时执行
            }

        })
        // Only currentMarker gets the element window, rebuilt from the bean stored in its object.
        // Any other marker gets an empty View, so no default bubble appears.
        aMap.setInfoWindowAdapter(object : AMap.InfoWindowAdapter {
            override fun getInfoWindow(marker: Marker?): View {
                return if (marker == currentMarker) {
                    (marker?.`object` as? MapClickPointBean)?.let {
                        updateElementInfoWindow(it)
                    }
                    elementInfoWindowBinding.root
                } else {
                    View(requireContext())
                }
            }

            // Returning null here leaves getInfoWindow as the only source of window content.
            override fun getInfoContents(marker: Marker?): View? {
                return null
            }
        })

        aMap.setOnMapLoadedListener {
        }

        // Map taps and POI taps both go through clickPoint, so they update the point in the same
        // way.
        aMap.setOnMapClickListener {
            clickPoint(it)
        }
        aMap.setOnPOIClickListener {
            clickPoint(it.coordinate)
        }
        binding.rvCard.apply {
            adapter = cardAdapter
            layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        }
        binding.seekbar.setOnSeekBarChangeListener(seekBarChangeListener)

        // Unchecking maps to STOP, not PAUSE; PAUSE is only set by dragging the seek bar.
        binding.cbPlay.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                viewModel.playState.value = PlayState.PLAYING
            } else {
                viewModel.playState.value = PlayState.STOP
            }
        }
        binding.rbRain.setOnCheckedChangeListener(elementCheckedListener)
        binding.rbTemperature.setOnCheckedChangeListener(elementCheckedListener)
        binding.rbWind.setOnCheckedChangeListener(elementCheckedListener)
        binding.rbVisible.setOnCheckedChangeListener(elementCheckedListener)
        binding.rbHumidity.setOnCheckedChangeListener(elementCheckedListener)

        binding.ivRefresh.setOnClickListener {
            viewModel.refresh()
        }
        binding.ivLocation.setOnClickListener {
            clickUpdateLocation()
        }
        binding.ivShare.setOnClickListener {
            share()
        }
        // The collectors start before the location and border requests, so they are already
        // collecting when those results come back.
        handleState()

        firstRequestLocation()

        // The border lines arrive later as UiState.GetZjBorder.
        viewModel.getZjCityBorder()


    }

    /**
     * 第一次进入地图界面时，请求定位权限
     */
    private fun firstRequestLocation(){
        // 请求定位权限，定位完成后，请求天气数据
        if (PermissionTipsHelper.checkLocationPermission(this, LOCATION_PERMISSION_REQUEST_CODE_FIRST)) {
            // When permission is already granted, location starts at once. Otherwise the code
            // passed above is what onRequestPermissionsResult switches on.
            startLocation()
        }
    }

    /**
     * 点击地图定位按钮时，请求定位权限
     */
    private fun clickUpdateLocation(){
        // 请求定位权限，定位完成后，仅更新用户定位点，不请求天气数据
        if (PermissionTipsHelper.checkLocationPermission(this, LOCATION_PERMISSION_REQUEST_CODE_UPDATE)) {
           updateLocation()
        }
    }

    /**
     * 开始定位，定位完成后，更新点击点，并请求天气数据
     */
    fun startLocation() {
        // Each non-null location emission moves the chosen point and checks the rain button, which
        // selects RAIN_MIN and loads its colour spots and legend. Null emissions are ignored.
        viewModel.locationPoint.onEach {
            it?.let {
                clickPoint(it)
                updateRainData()
            }
        }.launchIn(lifecycleScope)
    }

    /**
     * 更新定位点，不请求天气数据
     */
    fun updateLocation(){
        // Same as startLocation but without updateRainData, so the element layer on screen is
        // kept.
        viewModel.locationPoint.onEach {
            it?.let {
                clickPoint(it)
            }
        }.launchIn(lifecycleScope)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Both denial callbacks fall back to rain data for either request code, so the map still
        // gets an overlay without a location.
        PermissionTipsHelper.onRequestPermissionsResult(requireActivity(), permissions, grantResults, object :
            PermissionsTools.RequestPermissionResultCallback {
            override fun onSuccess() {
                when (requestCode) {
                    LOCATION_PERMISSION_REQUEST_CODE_FIRST -> {
                        // 开启定位获取经纬度
                        startLocation()
                    }
                    LOCATION_PERMISSION_REQUEST_CODE_UPDATE -> {
                        // 开启定位获取经纬度
                        updateLocation()
                    }
                }
            }

            override fun onDeny() {
                // 更新雨情
                updateRainData()
            }

            override fun onDenyNeverAsk() {
                // 更新雨情
                updateRainData()
            }

        })
    }

    /**
     * 更新雨情
     */
    private fun updateRainData(){
        // The rain button's listener does the work here. CompoundButton fires its listener only on
        // a real change, so this does nothing if rain is already checked.
        binding.rbRain.isChecked = true
    }

    /**
     * Every collector is launched in the fragment's lifecycleScope and runs until that scope is
     * cancelled.
     */
    private fun handleState() {
        viewModel.uiState.onEach {
            when (it) {
                is WeatherViewModel.UiState.UpdateCurrentPoint -> {
                    // The cards are rebuilt before the marker is replaced, so they request data
                    // for the new point.
                    updateCard()
                    updateClickMarker(it.point, it.value)
                }
                is WeatherViewModel.UiState.UpdateElementValueByLatLng -> {
                    // A null value means there is nothing to show for the point, so the marker
                    // goes away.
                    if (it.value == null) {
                        currentMarker?.remove()
                    } else {
                        // Storing the bean lets a later getInfoWindow call rebuild the same
                        // content; the visible window is also updated at once.
                        currentMarker?.`object` = it.value
                        updateElementInfoWindow(it.value)
                    }
                }
                is WeatherViewModel.UiState.GetColorSpotList -> {
                    updateSbtList(it.list)
                }
                is WeatherViewModel.UiState.GetColorSpotItem -> {
                    currentColorSpotOverlay?.remove()
                    // The new frame's ground overlay replaces the old one before the time label is
                    // moved.
                    currentColorSpotOverlay = aMap.addGroundOverlay(it.bean.fbtOptions)
                    updateCurseView(it.bean.forTime)
                    // A negative index leaves the seek bar where it is; otherwise the thumb moves
                    // without firing the listener, which would ask for the same frame again.
                    if (it.index >= 0){
                        setSeekbarProgress(it.index, false)
                    }
                    // The value at the chosen point is re-read for the frame just shown.
                    viewModel.updateElementValueByLatLng()
                }
                is WeatherViewModel.UiState.GetColorSpotListWithoutDownload ->{
                    // The bar runs from 0 to size-1; for example, 12 frames give a max of 11.
                    binding.seekbar.max = it.list.size -1
                }
                is WeatherViewModel.UiState.GetLegend -> {
                    binding.legendView.setData(it.bean)
                }
                is WeatherViewModel.UiState.GetZjBorder -> {
                    removeBorder()
                    // Each border option becomes a polyline, and the references are kept for the
                    // next removeBorder.
                    borderLineList.addAll(it.list.map {
                        aMap.addPolyline(it)
                    })
                }
                is WeatherViewModel.UiState.RemoveCurrentMarker -> {
                    currentMarker?.remove()
                }
            }
        }.launchIn(lifecycleScope)
        viewModel.cardState.onEach {
            when (it) {
                is WeatherViewModel.CardState.HandleListState -> {
                    // The cards are filled with the result before their views are refreshed.
                    cardHelper.fillData(it.result)
                    cardHelper.updateView()
                }
            }
        }.launchIn(lifecycleScope)

        viewModel.elementType.onEach {
            // Each element-type emission reloads both the frame list and the legend for that type.
            viewModel.getColorSpotList()
            viewModel.getLegend()
        }.launchIn(lifecycleScope)


        // Each play state is passed to the matching view model call; the checkbox and seek bar set
        // these states.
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
        viewModel.isLegendChecked.onEach {
            if (it) {
                binding.legendView.visibility = View.VISIBLE
            } else {
                binding.legendView.visibility = View.GONE
            }
        }.launchIn(lifecycleScope)
    }

    private fun initElementInWindow() {
        val parentView = binding.root as ViewGroup
        // Inflated with the root only for layout params and not attached, since the map shows it
        // as a marker window.
        elementInfoWindowBinding = LayoutHomeMapElementInfoWindowBinding.inflate(parentView.inflater(), parentView, false)
        elementInfoWindowBinding.ivClose.setOnClickListener {
            // Close hides the window but keeps the marker and its bean.
            currentMarker?.hideInfoWindow()
        }
    }

    private fun updateCard() {
        // Cards from the previous point are recycled before the fixed set of live, hourly, gap and
        // weekly cards is installed again.
        cardHelper.recycle()
        val cardList = mutableListOf<BaseHomeCard<*, *, *>>()
        cardList.add(liveWeatherCard)
        cardList.add(hourForecast)
        cardList.add(BottomGapCard())
        cardList.add(weekForecastCard)
        cardHelper.setCardList(cardList)
        cardAdapter.updateCard(cardList)
        // After the list is set, the card helper reports what data its cards need, and the view
        // model loads it.
        processCardIntentList()
    }

    private fun processCardIntentList() {
        viewModel.processCardIntentList(cardHelper.getRequestIntent())
    }

    /**
     * Every point selection goes through the view model; the marker and cards change only when
     * UiState.UpdateCurrentPoint comes back.
     */
    private fun clickPoint(latLng: LatLng) {
        viewModel.updateCurrentPoint(latLng)
    }

    private fun updateClickMarker(latLng: LatLng, bean: MapClickPointBean?) {
        // The old marker is removed first, so only one chosen-point marker exists.
        currentMarker?.remove()
        val markerOption = MarkerOptions()
            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_home_location_point))
            .position(latLng)
            .anchor(0.5f, 1f)
        currentMarker = aMap.addMarker(markerOption).apply {
            `object` = bean
        }
        // The window is shown at once, built by the adapter from the bean just stored, and the
        // camera pans to the point over 500 ms.
        currentMarker?.showInfoWindow()
        aMap.animateCamera(CameraUpdateFactory.newLatLng(latLng), 500, null)
    }

    private fun updateSbtList(list: List<MapFbtBean>) {
        // An empty list resets the thumb to 0 without firing the listener and hides the timeline
        // group.
        if (list.isEmpty()) {
            setSeekbarProgress(0, false)
            binding.groupSeekbar.visibility = View.INVISIBLE
        } else {
            binding.groupSeekbar.visibility = View.VISIBLE
        }
        val sbtList = list.map {
            // Labels are reformatted to month/day hour:minute; a null forTime gives an empty
            // label.
            it.forTime?.convertDateFormat("yyyy-MM-dd HH:mm:ss", "MM/dd HH:mm") ?: ""
        }
        binding.seekbar.setTickMarkTextList("", sbtList, false)
        // The first and last labels become the range ends; both are empty for an empty list.
        val start = sbtList.firstOrNull() ?: ""
        val end = sbtList.lastOrNull() ?: ""
        binding.tvStart.text = start
        binding.tvEnd.text = end

    }

    /**
     * With isPlay false, the listener is detached around the assignment, so moving the thumb from
     * code does not call changeColorSpotByIndex.
     */
    private fun setSeekbarProgress(progress: Int, isPlay: Boolean = true) {
        if (isPlay) {
            binding.seekbar.progress = progress
        } else {
            binding.seekbar.setOnSeekBarChangeListener(null)
            binding.seekbar.progress = progress
            binding.seekbar.setOnSeekBarChangeListener(seekBarChangeListener)
        }
    }

    /**
     * The label shows month, day and time on two lines and is hidden when the text is null or
     * empty. It is then moved horizontally over the thumb.
     */
    private fun updateCurseView(time: String?) {
        val seekBar = binding.seekbar
        val text = time?.convertDateFormat("yyyy-MM-dd HH:mm:ss", "MM月dd日\nHH:mm")
        if (text == null || text.isEmpty()) {
            binding.layoutCurse.visibility = View.INVISIBLE
        } else {
            binding.tvCurse.text = text
            binding.layoutCurse.visibility = View.VISIBLE
        }
        // Posted so the seek bar has been laid out and its width and position are real.
        seekBar.post {
            // 获取seekBar在屏幕中的绝对位置
            val seekBarLocation = IntArray(2)
            seekBar.getLocationOnScreen(seekBarLocation)

            // 获取seekBar的实际宽度（去除左右padding）
            val seekBarWidth = seekBar.width - seekBar.paddingLeft - seekBar.paddingRight

            // 获取当前进度和最大进度
            val progress = seekBar.progress
            // Example: a width of 300 after padding, paddingLeft 20, progress 3 and max 6 give a
            // percent of 0.5 and an offset of 170. The label centre lands 170 px right of the
            // bar's screen x.
            val max = seekBar.max

            // 计算thumb在seekBar中的相对位置（百分比）
            val progressPercent = if (max == 0) 0f else progress.toFloat() / max

            // 计算thumb相对于seekBar左起始位置的水平偏移量（px）
            val progressOffset = (seekBarWidth * progressPercent) + seekBar.paddingLeft

            // 计算thumb的绝对X坐标（屏幕坐标）
            val thumbCenterX = seekBarLocation[0] + progressOffset.roundToInt()

            // 获取thumb的Y坐标（seekBar中心线的Y坐标）
            val thumbCenterY = seekBarLocation[1] + seekBar.height / 2

            // 计算layoutCurse的目标X坐标，使其水平居中对准seekBar的thumb
            val targetX = thumbCenterX - (binding.layoutCurse.width / 2f)

            val minX = 0

            // The position is clamped only on the left edge, at 0.
            binding.layoutCurse.x = if (targetX < minX) minX.toFloat() else targetX
        }
    }

    private fun play() {
        binding.cbPlay.isChecked = true
    }

    /**
     * Unchecking the play box sets STOP through its listener, which calls viewModel.stop.
     */
    private fun stop() {
        binding.cbPlay.isChecked = false
    }

    /**
     * Runs when an element button is unchecked. It hides the timeline, clears its tick marks,
     * empties the colour-spot list, stops playback and removes the overlay.
     */
    private fun recycleDataWhenSwitchMenu() {
        binding.groupSeekbar.visibility = View.INVISIBLE
        binding.seekbar.ClearTickMark()
        viewModel.colorSpotList.value = arrayListOf()
        stop()
        currentColorSpotOverlay?.remove()
    }

    /**
     * A null bean leaves the window as it was. Rain shows the chart and tip; other elements show a
     * single styled forecast line.
     */
    private fun updateElementInfoWindow(bean: MapClickPointBean?) {

        // Builds "time value2 valueunit" and bolds and enlarges value2 and the value with unit.
        // Example: time "08:00", value2 "AB", value "25" and unit "U" give "08:00 AB 25U", with
        // spans over 6..8 for "AB" and 9..12 for "25U".
        fun updateForecast(bean: MapClickPointBean) {
            val value2 = bean.value2
            val text = if (value2.isNotEmpty()) {
                SpannableString("${bean.time} $value2 ${bean.value}${bean.elementType.unit}").apply {
                    val startIndex1 = "${bean.time} ".length
                    val endIndex1 = "${bean.time} $value2".length
                    setSpan(ForegroundColorSpan(Color.BLACK), startIndex1, endIndex1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(AbsoluteSizeSpan(18, true), startIndex1, endIndex1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(StyleSpan(Typeface.BOLD), startIndex1, endIndex1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                    val startIndex2 = "${bean.time} $value2 ".length
                    val endIndex2 = "${bean.time} $value2 ${bean.value}${bean.elementType.unit}".length
                    setSpan(ForegroundColorSpan("#FF1461CD".toColorInt()), startIndex2, endIndex2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(AbsoluteSizeSpan(18, true), startIndex2, endIndex2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(StyleSpan(Typeface.BOLD), startIndex2, endIndex2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)


                }
            } else {
                // Without value2, only the value with its unit is styled; it starts right after
                // the time and its space.
                SpannableString("${bean.time} ${bean.value}${bean.elementType.unit}").apply {
                    val startIndex2 = "${bean.time} ".length
                    val endIndex2 = "${bean.time} ${bean.value}${bean.elementType.unit}".length
                    setSpan(ForegroundColorSpan("#FF1461CD".toColorInt()), startIndex2, endIndex2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(AbsoluteSizeSpan(18, true), startIndex2, endIndex2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(StyleSpan(Typeface.BOLD), startIndex2, endIndex2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            elementInfoWindowBinding.tvContent.text = text
        }

        bean?.let {
            elementInfoWindowBinding.tvTitle.text = it.address
            if (it.elementType == FbtType.RAIN_MIN) {
                elementInfoWindowBinding.layoutOther.visibility = View.GONE
                elementInfoWindowBinding.layoutRain.visibility = View.VISIBLE
                elementInfoWindowBinding.tvForecast.visibility = View.GONE
                // A missing rain object is treated as no statistics, so the chart is hidden and
                // the tip is empty.
                val rainStats = it.rain?.rainStats ?: arrayListOf()
                if (rainStats.isNotEmpty()) {
                    elementInfoWindowBinding.chartRain.visibility = View.VISIBLE
                    elementInfoWindowBinding.chartRain.setData(rainStats)
                } else {
                    elementInfoWindowBinding.chartRain.visibility = View.GONE
                }
                elementInfoWindowBinding.tvTips.text = it.rain?.rainTip ?: ""
            } else {
                elementInfoWindowBinding.layoutOther.visibility = View.VISIBLE
                elementInfoWindowBinding.layoutRain.visibility = View.GONE
                elementInfoWindowBinding.tvForecast.visibility = View.VISIBLE
                updateForecast(it)
            }
        }
    }

    /**
     * 移除地图上的边界
     */
    private fun removeBorder() {
        // Each line is removed from the map before the list is cleared, so no stale references
        // remain.
        borderLineList.forEach { it.remove() }
        borderLineList.clear()

    }

    /**
     * 截取地图及页面内容并分享
     */
    private fun share() {
        // The map screenshot arrives asynchronously. If it, the scroll capture or the layout
        // capture is null, the share is dropped without any message.
        aMap.getMapScreenShot(object : AMap.OnMapScreenShotListener {
            override fun onMapScreenShot(mapBitmap: Bitmap?) {
                if (mapBitmap == null) {
                    return
                }
                val scrollbitbitmap = ImageTool.getFullScrollView(binding.scrollview)
                if (scrollbitbitmap == null) {
                    return
                }
                val layoutBitmap = ImageTool.viewToBitmap(binding.layoutCapture)
                if (layoutBitmap == null) {
                    return
                }
                val viewTopMargin = binding.scrollview.viewTopMargin

                // The canvas is made taller by viewTopMargin, and the scroll content is drawn that
                // far down so it keeps its offset on screen.
                val overlayBitmap = createBitmap(scrollbitbitmap.width, scrollbitbitmap.height + viewTopMargin)
                val canvas = Canvas(overlayBitmap)
                canvas.drawBitmap(scrollbitbitmap, 0f, viewTopMargin.toFloat(), null)
                // The layout capture is laid over the map shot and the scroll overlay on top of
                // that, both fitted to the screen width. A bottom image is then appended before
                // sharing.
                val overlapMapBitmap =
                    ImageTool.overlapBitmap(mapBitmap, layoutBitmap, this@HomeMapFragment.getScreenWidth())

                val overlapMapRainViewBitmap =
                    ImageTool.overlapBitmap(overlapMapBitmap, overlayBitmap, this@HomeMapFragment.getScreenWidth())

                val resultMapBitmap = BitmapFactory.decodeResource(resources, R.mipmap.img_share_bottom)
                val spliceBitmap = ImageTool.spliceBitmap(overlapMapRainViewBitmap, resultMapBitmap)

                with(ShareTool) { spliceBitmap.share() }
            }

            override fun onMapScreenShot(p0: Bitmap?, p1: Int) {

            }
        })
    }

    /**
     * Exposes the view model's weekly web URL flow to whoever holds the fragment as
     * IHomeFragmentBehavior.
     */
    override fun getWebUrl(): Flow<String> {
        return viewModel.weekWebUrl
    }

    override fun getUserInfo() = viewModel.userData
}

/*
 * Shows one city's weather page as a vertical list of cards in a swipe-to-refresh layout, with a
 * weather background image behind it and centred popups for warnings and banners. updateCard
 * registers the cards with both cardHelper and cardAdapter. cardHelper then builds request
 * intents, which WeatherViewModel processes, and results return through cardState, where
 * handleState fills and redraws the cards. The city comes from the arguments under TAG_CITY and is
 * kept in the view model, where the background URL, onResume's request throttling and getCity read
 * it. Both popups dim the host activity window while shown and restore it on dismiss.
 */
package com.solmevex.ztqzj.module.home.v2.ui.fragment

import android.graphics.Bitmap
import com.solmevex.ztqcorelib.net.data.constant.NetConstants
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.solmevex.ztqcorelib.core.ui.decoration.SpaceItemDecoration
import com.solmevex.ztqcorelib.core.utils.convertDateFormat
import com.solmevex.ztqcorelib.core.utils.getDp
import com.solmevex.ztqcorelib.core.utils.getScreenHeight
import com.solmevex.ztqcorelib.core.utils.getScreenWidth
import com.solmevex.ztqcorelib.core.utils.removeAllItemDecoration
import com.solmevex.ztqzj.model.bean.CityBeanV2
import com.solmevex.ztqzj.module.home.v1.ui.card.BottomGapCard
import com.solmevex.ztqzj.module.home.v1.ui.card.CardHelper
import com.solmevex.ztqzj.module.home.v2.data.bean.user.UserInfoBean
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.BannerInfoBean
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.WarnBean
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.WarnSignalLevel
import com.solmevex.ztqzj.module.home.v2.ui.adapter.WarnPopupAdapter
import com.solmevex.ztqzj.module.home.v2.ui.card.HourForecastCard
import com.solmevex.ztqzj.module.home.v2.ui.card.LifeIndexCard
import com.solmevex.ztqzj.module.home.v2.ui.card.LiveWeatherCard
import com.solmevex.ztqzj.module.home.v2.ui.card.PopularScienceCard
import com.solmevex.ztqzj.module.home.v2.ui.card.WeekForecastCard
import com.solmevex.ztqzj.module.home.v2.ui.viewmodel.WeatherViewModel
import com.solmevex.ztqzj.module.home.v1.ui.adapter.HomeCardAdapter
import com.solmevex.ztqzj.module.home.v1.ui.card.BaseHomeCard
import com.solmevex.ztqzj.utils.CommonUtils
import com.solmevex.ztqzj.utils.ImageTool
import com.telralor.framework.core.data.event.MessageEvent
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.calletia.qxjcfw.digitalmeteorology.R
import org.calletia.qxjcfw.digitalmeteorology.databinding.FragmentHomeWeatherBinding
import org.calletia.qxjcfw.digitalmeteorology.databinding.PopHomeMapWarnBinding
import org.calletia.qxjcfw.digitalmeteorology.databinding.PopHomeWeatherBannerWarnBinding

/**主页--今日天气 Fragment
 */
@AndroidEntryPoint
class HomeWeatherFragment: Hilt_HomeWeatherFragment<FragmentHomeWeatherBinding>(),IHomeFragmentBehavior {

    /**
     * Scoped to this fragment; holds the current city, update time, user state and the card state
     * flow used below.
     */
    private val viewModel: WeatherViewModel by viewModels()

    //Card
    private val liveWeatherCard:LiveWeatherCard = LiveWeatherCard(this)
    /**
     * Cards are created once with the fragment and reused across refreshes; updateCard registers
     * them in display order.
     */
    private val hourForecast:HourForecastCard = HourForecastCard(this)
    private val weekForecastCard:WeekForecastCard = WeekForecastCard(this,lifecycleScope)
    private val lifeIndexCard: LifeIndexCard = LifeIndexCard(this)
    private val popularScienceCard:PopularScienceCard = PopularScienceCard()
    /**
     * The adapter draws the card list while cardHelper owns the same list, fills it with results
     * and supplies request intents, so both must receive the same list instance.
     */
    private val cardAdapter:HomeCardAdapter = HomeCardAdapter()
    private val cardHelper:CardHelper = CardHelper()

    //预警
    private var warnPopupWindow:PopupWindow? = null
    //公告预警
    private var bannerWarnPopupWindow:PopupWindow? = null

    /**
     * attachToParent is false, so the container only supplies layout params.
     */
    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentHomeWeatherBinding {
        return FragmentHomeWeatherBinding.inflate(inflater, container,false)
    }

    override fun initViewModel() {
        super.initViewModel()
        // Exposes the view model to the data-bound layout.
        binding.setVariable(3,viewModel)
    }

    /**
     * handleState starts collecting before updateCard sends the first request, and initCurrentCity
     * sets the city before that request, so the request sees the argument city.
     */
    override fun initView() {
        binding.apply {
            rvCard.apply {
                adapter = cardAdapter
                layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
                setOnScrollChangeListener { _, scrollX, scrollY, oldScrollX, oldScrollY ->
                    if(binding.rvCard.computeVerticalScrollOffset() > 50) {
                        binding.swipeRefresh.isRefreshing = false
                    }
                }
            }
            ivWeatherBackground.post {
                val screenHeight = getScreenHeight()
                val imageHeight = ivWeatherBackground.height
                val gap = getDp(20)
            }
            // Pulling re-sends the current cards' request intents.
            swipeRefresh.setOnRefreshListener {
                requestNetData()
            }

            handleState()
            initCurrentCity()
            updateCard()
        }
    }

    private fun handleState() {
       // Only HandleListState is acted on; the collection runs in the fragment's lifecycleScope
       // until it is cancelled.
       viewModel.cardState.onEach {
           when(it) {
               is WeatherViewModel.CardState.HandleListState ->{
                   cardHelper.fillData(it.result)
                   cardHelper.updateView()
                   binding.swipeRefresh.isRefreshing = false
                   // For users where isJcUser is false, position 1 is scrolled so its bottom rests
                   // just above the bottom menu.
                   if (!isJcUser()) {
                       //非Jc用户，把第二张卡片滚动到底部菜单上方
                       binding.rvCard.post {
                           when (val layoutManager = binding.rvCard.layoutManager) {
                               is LinearLayoutManager -> {
                                   // Example: list height 2000 px, card 1 height 600 px, menu 150
                                   // px gives offset 1250, so card 1's top sits 1250 px down and
                                   // its bottom ends at the menu. If card 1 is not laid out yet
                                   // its height counts as 0.
                                   val weekForecastTopHeight = layoutManager.findViewByPosition(1)?.height ?: 0
                                   val bottomMenuHeight = resources.getDimensionPixelSize(R.dimen.home_bottom_menu_height)
                                   val offset =  binding.rvCard.height - weekForecastTopHeight - bottomMenuHeight
                                   layoutManager.scrollToPositionWithOffset(1, offset)
                               }
                           }
                       }
                   }
               }
           }
       }.launchIn(lifecycleScope)
    }

    /**
     * Re-sends the intents, then after 1500 ms clears the spinner if it is still showing, in case
     * no result arrived to stop it. Each call starts its own timer.
     */
    fun requestNetData() {
        processCardIntentList()
        flow {
            delay(1500L)
            emit(binding.swipeRefresh.isRefreshing)
        }.onEach { if (it) binding.swipeRefresh.isRefreshing = false }
            .launchIn(lifecycleScope)
    }

    /**
     * 添加Card，并且根据Card规则开始请求数据
     */
    private fun updateCard() {
        // Releases whatever the helper held before the new list is set; onDestroy releases it
        // again.
        cardHelper.recycle()
        // The trailing gap card is as tall as the bottom menu, so the last real card can scroll
        // clear of it.
        val cardList = mutableListOf<BaseHomeCard<*, *, *>>(
            liveWeatherCard,
            hourForecast,
            weekForecastCard,
            lifeIndexCard,
            BottomGapCard(),
            popularScienceCard,
            BottomGapCard(resources.getDimensionPixelSize(R.dimen.home_bottom_menu_height), -1) // 底部占个位,防止菜单遮挡
        )
        // The list must be set on the helper before processCardIntentList, because the request
        // intents come from the registered cards.
        cardHelper.setCardList(cardList)
        cardAdapter.updateCard(cardList)
        processCardIntentList()
    }

    /**
     * 开始请求数据
     */
    private fun processCardIntentList(){
        viewModel.processCardIntentList(cardHelper.getRequestIntent())
    }

    private fun initCurrentCity() {
        // Only overwrites currentCity when the arguments hold a city; otherwise the view model
        // keeps its value, possibly null.
        arguments?.getParcelable<CityBeanV2>(TAG_CITY)?.also {
            viewModel.currentCity = it
        }
    }

    fun getCity(): CityBeanV2? = viewModel.currentCity
    /**
     * Null until the view model has an update time.
     */
    fun getUpdateTime(): Calendar? = viewModel.updateTime.value

    /**
     * 更新背景图
     * @param value 当前天气
     */
    fun updateWeatherBackground(value: String) {
        // Branches are tried top-down, so the exact cloudy and thunderstorm matches win before the
        // substring rain test, and thunderstorm keeps its own image.
        val defaultImgRes = when {
            value == "多云" -> R.mipmap.bg_home_weather_cloudy
            value == "雷阵雨" -> R.mipmap.bg_home_weather_thunderstorm
            value.contains("雨") -> R.mipmap.bg_home_weather_rain
            value == "晴" || value != "阴" -> R.mipmap.bg_home_weather_sun
            else -> R.mipmap.bg_home_weather_overcast
        }

        // Name suffix for the remote image, chosen in the same order as the placeholder, with an
        // extra snow test after rain.
        val dayNightType = when {
            value == "多云" -> "01"
            value == "雷阵雨" -> "04"
            value.contains("雨") -> "07"
            value.contains("雪") -> "14"
            value == "晴" || value != "阴" -> "00"
            else -> "02"
        }

        // The base is passed through NetConstants.serverUrl; foldable devices add a "big/" folder.
        val imageUrl = StringBuilder(NetConstants.serverUrl("https://images.weather-service.example/zlqx/img/bgimg/"))
        if (CommonUtils.isFoldableDevice())  imageUrl.append("big/")
        val cityCode = viewModel.currentCity?.ID
            ?: ""
        var city = ""
        // Example: ID "330106" becomes "330100". A null or non-6-character ID leaves city empty,
        // so no file name is appended and the placeholder shows while loading.
        if (cityCode.length == 6) {
            // 把区县代码的后两位改成00，取地市级代码
            city = cityCode.replaceRange(4, 6, "00")
        }
        if (city.isNotEmpty()) {
            // 有地区的
            imageUrl.append("$city-$dayNightType.png")
        }
        Glide.with(requireActivity())
            .load(imageUrl.toString())
            .placeholder(defaultImgRes)
            .into(binding.ivWeatherBackground)
    }

    /**
     * 获取PeekHeight
     */
    fun getPeekHeight(): Int {
        // Users where isJcUser is true get a fixed 30 dp peek.
        if (viewModel.isJcUser()) {
            return getDp(30).toInt()
        }
        // 背景图片默认根据图片宽高占满屏幕宽度，所以算背景图片高度的时候以宽度为基准
        val height = getScreenHeight()
        val width = getScreenWidth()
        val resource = BitmapFactory.decodeResource(this.resources, R.mipmap.bg_home_weather_sun)
        // Example: a 1080×1920 image on a 1080×2400 screen scales to 1920 px, capped at 0.55×2400
        // = 1320. The title height and 30 dp are then subtracted. The bitmap is decoded on every
        // call.
        val scaleHeight: Float = resource.height.toFloat() / resource.width * width
        val defaultMaxHeight = (height * 0.55).toInt()
        val backgroundHeight =
            if (scaleHeight.toInt() > defaultMaxHeight) defaultMaxHeight else scaleHeight.toInt()

        val peekHeight = backgroundHeight - resources.getDimensionPixelSize(R.dimen.home_weather_title_height)
        // 同时减去顶部的一些padding
        return peekHeight - getDp(30).toInt()
    }

    fun updateJcState() {
        // INVISIBLE keeps the mask's layout space when hidden.
        if (viewModel.isJcUser()) {
            binding.viewCardMask.visibility = View.VISIBLE
        } else {
            binding.viewCardMask.visibility = View.INVISIBLE
        }
    }

    fun sendUpdateTimeEvent(desc: String) {
        // Posts the description under a fixed event key for listeners of update-time text.
        sendEvent(MessageEvent("home_classic_event:update_time_desc", desc))
    }

    override fun onResume() {
        super.onResume()
        // Re-posts the last known update text on resume; an empty string means no time is known
        // yet, so nothing is sent.
        val timeStr = liveWeatherCard.updateTimeDesc
        if (timeStr.isNotEmpty()) sendUpdateTimeEvent(timeStr)

        // Runs before updateView, so the redraw does not wait for the request.
        updateHomeDataIfNeed() //刷新数据
        cardHelper.updateView()
    }

    private fun updateHomeDataIfNeed() {
        // 由父Fragment判断当前城市是否需要请求数据
        val parent = parentFragment
        // Throttling only applies under HomeWeatherCityListFragment. The parent decides per city
        // ID whether a request is allowed, and the time is recorded before requesting.
        if (parent !is HomeWeatherCityListFragment) return
        val city = viewModel.currentCity?:return
        if (parent.canRequestData(city.ID)) {
            parent.updateRequestTime(city.ID)
            requestNetData()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hidden fragments stay attached, so cards are redrawn when shown again.
        if (!hidden) {
            // 页面重新显示出来时候刷新一下卡片
            cardHelper.updateView()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the card resources held by the helper.
        cardHelper.recycle()
    }

    /**
     * 截取全图
     */
    fun getFullImage(): Bitmap? {
        // If either capture returns null, no image is produced. The full list bitmap is laid over
        // the background at screen width.
        val cardBitmap = ImageTool.getRecyclerViewFullBitmap(binding.rvCard)
        cardBitmap ?: return null
        val bgBitmap = ImageTool.viewToBitmap(binding.ivWeatherBackground)
        bgBitmap ?: return null
        // 把背景和card拼起来
        return ImageTool.overlapBitmap(bgBitmap, cardBitmap, getScreenWidth())
    }

    fun showWarnPopupWindows(warnList: List<WarnBean>,position:Int){
        // Only one warning popup is kept; a previous one is dismissed first.
        if(warnPopupWindow != null) {
            warnPopupWindow?.dismiss()
        }
        val popupBinding = PopHomeMapWarnBinding.inflate(layoutInflater, binding.root as ViewGroup, false).apply warnBinding@{
            tvDesc.movementMethod = ScrollingMovementMethod() //设置滚动

            close.setOnClickListener{
                warnPopupWindow?.dismiss()
            }
            rvWarn.apply {
                val adapter = WarnPopupAdapter().apply {
                    // Tapping an item selects its index in the adapter's list and refills the same
                    // popup with that warning.
                    setOnItemClickListener { view, item ->
                        val selectIndex = currentList.indexOf(item)
                        setCurrentIndex(selectIndex)
                        fillData(this@warnBinding,item)
                    }
                }

                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                removeAllItemDecoration()
                addItemDecoration(SpaceItemDecoration(getDp(8)))
                this.adapter = adapter
                // position marks the initial selection; getOrNull leaves the content empty when
                // position is out of range.
                adapter.setData(warnList,position)
            }
            warnList.getOrNull(position)?.also {
                fillData(this@warnBinding,it)
            }
        }

        warnPopupWindow = PopupWindow(popupBinding.root).apply {
            // Not focusable and not outside-touchable, so taps outside do not dismiss it; the
            // close button does.
            isFocusable = false
            isTouchable = true
            isOutsideTouchable = false

            setOnDismissListener{
                // Restores the window alpha however the popup is dismissed.
                setWindowAlpha(1f)
            }
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val screenWidth = getScreenWidth()

            // 设置为屏幕宽度的 80%
            width = (screenWidth * 0.8f).toInt()

            // 高度自适应内容
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        // Dims the whole activity window to 30% while the popup is centred over the root.
        setWindowAlpha(0.3f)
        warnPopupWindow?.showAtLocation(binding.root, Gravity.CENTER, 0, 0)
    }

    /**
     * Same window setup as the warning popup, but shows a single banner with fixed content.
     */
    fun showBannerWarnPopupWindows(bean: BannerInfoBean){
        if(bannerWarnPopupWindow != null) {
            bannerWarnPopupWindow?.dismiss()
        }
        val popupBinding = PopHomeWeatherBannerWarnBinding.inflate(layoutInflater, binding.root as ViewGroup, false).apply {
            tvDesc.movementMethod = ScrollingMovementMethod() //设置滚动

            close.setOnClickListener{
                bannerWarnPopupWindow?.dismiss()
            }

            tvTitle.text = bean.title
            tvDesc.text = bean.content
            // Reformats "yyyy-MM-dd HH:mm:ss" into a published-at label; a null createTime sets
            // null text, which shows empty.
            tvDate.text = bean.createTime?.convertDateFormat("yyyy-MM-dd HH:mm:ss","yyyy年MM月dd日 HH:mm 发布")
        }

        bannerWarnPopupWindow = PopupWindow(popupBinding.root).apply {
            isFocusable = false
            isTouchable = true
            isOutsideTouchable = false

            setOnDismissListener{
                setWindowAlpha(1f)
            }
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val screenWidth = getScreenWidth()

            // 设置为屏幕宽度的 80%
            width = (screenWidth * 0.8f).toInt()

            // 高度自适应内容
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        setWindowAlpha(0.3f)
        bannerWarnPopupWindow?.showAtLocation(binding.root, Gravity.CENTER, 0, 0)
    }

    /**
     * Fills one warning into the popup; a null signal level falls back to the blue background.
     */
    private fun fillData(popupBinding: PopHomeMapWarnBinding,warnBean: WarnBean){
        //标题
        popupBinding.tvTitle.text = warnBean.subTitle ?: ""
        //时间
        popupBinding.tvDate.text = warnBean.pubTime?.convertDateFormat("yyyy-MM-dd HH:mm:ss","yyyy年MM月dd日 HH:mm 发布")
        //内容
        popupBinding.tvDesc.text = warnBean.yjContent
        //背景
        val background = when(warnBean.signalLevel){
            WarnSignalLevel.BLUE, null -> R.mipmap.bg_popup_warn_blue
            WarnSignalLevel.YELLOW -> R.mipmap.bg_popup_warn_yellow
            WarnSignalLevel.ORANGE -> R.mipmap.bg_popup_warn_orange
            WarnSignalLevel.RED -> R.mipmap.bg_popup_warn_red
        }
        popupBinding.layoutContent.setBackgroundResource(background)
    }

    /**
     * Changes the activity window's alpha and assigns the attributes back so the window applies
     * the change.
     */
    private fun setWindowAlpha(alpha:Float) {
        val activity = requireActivity()
        activity.window?.also{
            it.attributes = it.attributes?.apply {
                this.alpha = alpha
            }
        }
    }


    /*----------------------override----------------------*/

    override fun getWebUrl(): Flow<String> = viewModel.weekWebUrl

    /**
     * Interface members delegate to the view model.
     */
    override fun getUserInfo(): UserInfoBean? = viewModel.userData

    fun isJcUser(): Boolean = viewModel.isJcUser()

    fun isLogged(): Boolean = viewModel.isLogged()

    companion object {
        // Arguments key that initCurrentCity reads the CityBeanV2 from.
        const val TAG_CITY = "tag_city"
    }
}

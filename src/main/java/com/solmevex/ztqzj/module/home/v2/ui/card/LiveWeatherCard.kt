/*
 * Renders the home weather card from its entity: live conditions, a rain tip and chart, today's
 * temperature range, sunrise and sunset times, a looping auto-scrolling banner, and a stacked
 * pager of warnings. onViewCreated sets the panel margin and wires both pagers once. Each
 * onUpdateView first asks the fragment to refresh its Jc state, then refreshes every section in
 * turn, and the banner and warning visibility read that state. A banner tap made while logged out
 * keeps the tapped item in currentBannerInfoBean until the login activity returns. The auto-scroll
 * coroutine runs in the fragment's lifecycleScope and is cancelled by recycle.
 */
package com.solmevex.ztqzj.module.home.v2.ui.card

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.solmevex.ztqcorelib.core.utils.dp
import com.solmevex.ztqcorelib.core.utils.inflater
import com.solmevex.ztqzj.module.home.v1.ui.card.BaseHomeCard
import com.solmevex.ztqzj.module.home.v1.ui.card.HomeCardType
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.BannerInfoBean
import com.solmevex.ztqzj.module.home.v2.ui.activity.LoginActivity
import com.solmevex.ztqzj.module.home.v2.ui.adapter.BannerAdapter
import com.solmevex.ztqzj.module.home.v2.ui.adapter.WarnCardAdapter
import com.solmevex.ztqzj.module.home.v2.ui.fragment.HomeWeatherFragment
import com.solmevex.ztqzj.module.home.v2.ui.viewmodel.WeatherViewModel
import com.solmevex.ztqzj.ui.activity.WebViewActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.calletia.qxjcfw.digitalmeteorology.R
import org.calletia.qxjcfw.digitalmeteorology.databinding.LayoutHomeWeatherCardLiveBinding
import java.text.SimpleDateFormat
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Locale

/**
 * 天气模块 - 实况天气卡片组件
 */
class LiveWeatherCard(
    private val fragment: HomeWeatherFragment
) : BaseHomeCard<LiveWeatherCardEntity, LayoutHomeWeatherCardLiveBinding, WeatherViewModel.CardIntent>() {

    /**
     * Makes sure the update-time event reaches the fragment at most once per card instance. It
     * turns true only after a non-empty description has been sent, and nothing in this class sets
     * it back to false.
     */
    var hasRefreshUpdateTime = false

    override fun initViewBinding(rootLayout: ViewGroup): LayoutHomeWeatherCardLiveBinding =
        LayoutHomeWeatherCardLiveBinding.inflate(rootLayout.inflater(), rootLayout, false)

    override val cardType: HomeCardType get() = HomeCardType.WEATHER

    override fun onViewCreated() {
        updatePeekHeight()
        initBanner()
        initWarn()
    }

    /**
     * Reads the pub_DataTime entry as epoch milliseconds and formats it in the default locale and
     * time zone as month/day hour:minute followed by the suffix. A missing entry, a non-numeric
     * value or any exception gives "".
     */
    val updateTimeDesc: String
        get() = runCatching {
            val map = entity.liveWeatherBean?.list?.associateBy { it.type } ?: emptyMap()
            val updateTime =
                map["pub_DataTime"]?.value?.toLongOrNull() ?: return ""
            val dateFormat = SimpleDateFormat("M/d HH:mm发布", Locale.getDefault())
            val calendar = Calendar.getInstance().apply {
                timeInMillis = updateTime
            }
            val cityName = fragment.getCity()?.NAME
            "${dateFormat.format(calendar.time)}"
        }.getOrNull() ?: ""

    /**
     * 设置Peek高度
     */
    private fun updatePeekHeight() {
        // The change is posted to the view's queue so it runs after the current pass. If the
        // params are not ConstraintLayout params, nothing changes.
        binding.layoutWeather.post {
            val layoutParams = binding.layoutWeather.layoutParams as? ConstraintLayout.LayoutParams
                ?: return@post
            // The panel is pushed down by the fragment's peek height; assigning layoutParams again
            // on the next line is what makes the new margin take effect.
            layoutParams.topMargin = fragment.getPeekHeight()
            binding.layoutWeather.layoutParams = layoutParams
        }
    }

    /**
     * 更新实况天气数据
     */
    private fun updateLiveWeather() {
        val binding = binding
        // Entries are keyed by their type. If two entries share a type, associateBy keeps the
        // later one.
        entity.liveWeatherBean?.list?.associateBy { it.type }?.let { map ->
            // 温度
            map["DryBulTemp"]?.value?.split(".")?.let {
                if (2 == it.size) {
                    binding.tvTemperatureInteger.text = "${it[0]}."
                    binding.tvTemperatureDecimals.text = it[1]
                }
            }
            // 天气描述
            map["pub_WeatherType"]?.let {
                binding.tvWeatherDesc.text = it.value
                // The same description drives both this card's background and the fragment's
                // background.
                updateBackgroundByDesc(it.value)
                fragment.updateWeatherBackground(it.value)
            }
            // 湿度
            map["pub_RelHumidity"]?.let {
                binding.tvHumidityValue.text = "${it.value}%"
            }
            // 风向
            map["pub_WindDV"]?.let {
                binding.tvWindDesc.text = it.value
            }
            // 能见度
            map["pub_VisiA"]?.let {
                binding.tvVisibleValue.text = "${it.value}m"
            }
            // 数据更新时间描述
            if (!hasRefreshUpdateTime) {
                val updateTimeDesc = updateTimeDesc
                if (updateTimeDesc.isNotEmpty()) {
                    fragment.sendUpdateTimeEvent(updateTimeDesc)
                    hasRefreshUpdateTime = true
                }
            }
        }
        // 天气贴士/雨量图
        entity.rainTipsBean?.let { rainTipsBean ->
            binding.tvTips.text = rainTipsBean.rainTip
            // A null stats list is passed to the chart as an empty list; the check below then
            // hides the rain layout.
            binding.chartRain.setData(rainTipsBean.rainStats ?: ArrayList())
        }
        // The rain layout is hidden when the tips bean is null, when its stats are null, or when
        // they are empty.
        if (entity.rainTipsBean?.rainStats.isNullOrEmpty()) {
            binding.layoutRain.visibility = View.GONE
        } else {
            binding.layoutRain.visibility = View.VISIBLE
        }
        // 今日气温
        entity.weekBean?.items?.firstOrNull()?.let {
            binding.tvTemperatureHl.text = "${it.tmin}~${it.tmax}"
        }

    }

    /**
     * 根据天气描述更新背景图
     */
    private fun updateBackgroundByDesc(desc: String) {
        // The order matters. The exact "雷阵雨" must be checked before the contains("雨") catch-all,
        // or thunderstorm would get the rain image. Any description that matches nothing falls
        // back to sunny.
        val resId = when {
            desc == "多云" ->
                R.drawable.bg_home_weather_card_live_cloudy

            desc == "雷阵雨" ->
                R.drawable.bg_home_weather_card_live_thunderstorm

            desc.contains("雨") ->
                R.drawable.bg_home_weather_card_live_rain

            desc == "晴" ->
                R.drawable.bg_home_weather_card_live_sunny

            desc == "阴" ->
                R.drawable.bg_home_weather_card_live_overcast

            else ->
                R.drawable.bg_home_weather_card_live_sunny
        }
        binding.layoutWeather.setBackgroundResource(resId)
    }

    private var bannerRepeatJob: Job? = null

    /**
     * A logged-in user goes straight to the banner. Otherwise the item is remembered and the login
     * activity is started.
     */
    private val bannerAdapter = BannerAdapter().apply {
        setOnItemClickListener { view, item ->
            if (fragment.isLogged()) {
                gotoBanner(item)
            } else {
                currentBannerInfoBean = item
                // 未登录时启动登录页，登录成功后再跳转
                launcher.launch(
                    Intent(
                        fragment.context,
                        LoginActivity::class.java
                    )
                )
            }
        }
    }

    /**
     * Holds the item that was tapped while logged out. The launcher callback always clears it,
     * whatever the result.
     */
    private var currentBannerInfoBean: BannerInfoBean? = null

    /**
     * This registration runs in a property initializer, so it happens when the card is built. The
     * ActivityResult API requires registering before the fragment reaches STARTED.
     */
    private val launcher =
        fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The remembered banner opens only if login returned RESULT_OK and the fragment now
            // reports the user as logged in.
            if (it.resultCode == Activity.RESULT_OK
                && fragment.isLogged()
            ) {
                currentBannerInfoBean?.apply {
                    gotoBanner(this)
                }
            }
            currentBannerInfoBean = null
        }

    private fun gotoBanner(bannerInfoBean: BannerInfoBean) {
        // Type 3 opens a warning popup. Every other type opens pageUrl in WebViewActivity, with a
        // null url or title passed as "".
        if (bannerInfoBean.type != 3) {
            WebViewActivity.gotoUrl(
                fragment.context,
                bannerInfoBean.pageUrl ?: "",
                bannerInfoBean.isNav() == 1,
                bannerInfoBean.title ?: "",
                true
            )
        } else {
            fragment.showBannerWarnPopupWindows(bannerInfoBean)
        }
    }

    /**
     * 初始化Banner轮播图
     */
    private fun initBanner() {
        val viewpager = binding.viewpager
        viewpager.adapter = bannerAdapter
        viewpager.setPageTransformer(CompositePageTransformer())
        viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                bannerAdapter.currentList.size
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    // updateBanner builds the list as [last, items..., first], so positions 0 and
                    // size-1 are copies. When scrolling stops on one of them, the pager jumps
                    // without animation to the real item. For A,B,C the list is [C,A,B,C,A]:
                    // landing on 4 jumps to 1, and landing on 0 jumps to 3.
                    if (viewpager.currentItem == bannerAdapter.currentList.size - 1) {
                        // 滑动到最后一页，重定向到第二页
                        viewpager.setCurrentItem(1, false)
                    } else if (viewpager.currentItem == 0) {
                        // 滑动到第一页，重定向到倒数第二页
                        viewpager.setCurrentItem(bannerAdapter.currentList.size - 2, false)
                    }
                }
                when (state) {
                    // Dragging stops the auto-scroll. Settling restarts it only when there is more
                    // than one real item, that is size - 2 > 1.
                    ViewPager2.SCROLL_STATE_DRAGGING -> {
                        repeat(false)
                    }

                    ViewPager2.SCROLL_STATE_SETTLING -> {
                        repeat(bannerAdapter.currentList.size - 2 > 1)
                    }

                    ViewPager2.SCROLL_STATE_IDLE -> {
                        if (viewpager.currentItem == bannerAdapter.currentList.size - 1) {
                            // 滑动到最后一页，重定向到第二页
                            viewpager.setCurrentItem(1, false)
                        } else if (viewpager.currentItem == 0) {
                            // 滑动到第一页，重定向到倒数第二页
                            viewpager.setCurrentItem(bannerAdapter.currentList.size - 2, false)
                        }
                    }
                }
            }
        })
    }

    /**
     * 重复间隔滚动横幅
     */
    private fun repeat(isRepeat: Boolean) {
        // The previous job is cancelled first, so at most one scroll loop runs at a time.
        bannerRepeatJob?.cancel()
        if (!isRepeat) return
        // The loop waits five seconds, then moves forward one page with animation. It wraps to 0
        // only at the very end, and the idle redirect maps the copy pages back to real ones.
        bannerRepeatJob = fragment.lifecycleScope.launch {
            delay(5000L)
            while (isActive) {
                with(binding.viewpager) {
                    setCurrentItem(
                        if (currentItem + 1 >= bannerAdapter.currentList.size) 0 else (currentItem + 1),
                        true
                    )
                }
                delay(5000L)
            }
        }
    }

    /**
     * 更新Banner轮播图
     */
    private fun updateBanner() {
        val dataArray = entity.bannerBean?.list
        val dataList = mutableListOf<BannerInfoBean>()
        dataArray?.run {
            // 构建循环滚动的数据
            val firstItem = firstOrNull() // 获取第一项数据
            val lastItem = lastOrNull() // 获取最后一项数据
            // A single item A gives [A,A,A]. A null or empty source gives an empty list, which
            // hides the banner.
            lastItem?.let { dataList.add(it) } // 将最后一项添加到第一项之前
            dataList.addAll(this) // 原数据
            firstItem?.let { dataList.add(it) } // 将第一项添加到最后一项之后
        }
        bannerAdapter.submitList(dataList)
        bannerAdapter.notifyDataSetChanged()
        // The banner is hidden when there is no data or the user is a Jc user. The return then
        // skips the position reset and the auto-scroll.
        if (dataList.isNotEmpty() && !fragment.isJcUser()) {
            // 有数据且不是Jc用户时，显示轮播图
            binding.layoutBanner.visibility = View.VISIBLE
        } else {
            binding.layoutBanner.visibility = View.GONE
            return
        }
        // 初始化轮播图位置
        binding.viewpager.let {
            it.post {
                // Posting waits until the new list is applied, then starts on position 1, the
                // first real item.
                it.setCurrentItem(1, false)
                it.isUserInputEnabled = true
            }
            // The five-second auto-scroll starts each time the banner is shown.
            repeat(true)
        }
    }

    /**
     * 气象预警
     */
    private val warnAdapter = WarnCardAdapter().apply {
        setOnClickListener { view, item ->
            val list = currentList
            // indexOf returns the first equal item, so if the list holds duplicates, the popup
            // opens at the first one.
            val position = list.indexOf(item)
            fragment.showWarnPopupWindows(list, position)
        }
    }

    /**
     * 初始化气象预警
     */
    private fun initWarn() {
        val viewpager = binding.vpWarn
        viewpager.adapter = warnAdapter
        // Two pages are kept built on each side so the cards stacked behind the current one stay
        // drawn.
        viewpager.offscreenPageLimit = 2
        viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                warnAdapter.updateActivePosition(position)
                Log.e("onPageSelected", "position: $position")
            }
        })
        val offset = 20.dp
        // Pages to the right are pulled back over the current page, 20dp further right for each
        // step. For position 1 and width W, translationX is -W + 20dp, so that page sits 20dp from
        // the current page's left edge.
        viewpager.setPageTransformer(ViewPager2.PageTransformer { page, position ->
            if (position <= 0) {
                page.translationX = 0f
            } else {
                page.translationX = -page.width * position + position * offset
            }
            // Nearer pages get a larger Z and are drawn above pages further back.
            page.translationZ = warnAdapter.currentList.size - position
            // 控制透明度
            if (position < 3) {
                page.alpha = 1.0f
            } else {
                page.alpha = 0f
            }
        })
        viewpager.overScrollMode = ViewPager2.OVER_SCROLL_NEVER
    }

    /**
     * 更新气象预警数据
     */
    private fun updateWarn() {
        // A null list is submitted as an empty list, which hides the warning layout.
        val dataArray = entity.warnBean?.list ?: ArrayList()
        warnAdapter.submitList(dataArray)
        warnAdapter.notifyDataSetChanged()

        if (dataArray.isNotEmpty() && !fragment.isJcUser()) {
            // 有数据且不是Jc用户时，显示气象预警
            binding.layoutWarn.visibility = View.VISIBLE
        } else {
            binding.layoutWarn.visibility = View.GONE
            return
        }
    }

    /**
     * 更新日出日落数据
     */
    private fun updateSunTimes() {
        val data = entity.sunTimes
        // When sunTimes is null, the previous text stays. A null time, or one the formatter cannot
        // handle, shows "--".
        data?.run {
            val formatter = DateTimeFormatter.ofPattern("HH:mm")
            val sunriseTime = runCatching {
                data.sunrise?.format(formatter)
            }.getOrNull()
            val sunsetTime = runCatching {
                data.sunset?.format(formatter)
            }.getOrNull()
            binding.tvSunriseValue.text = sunriseTime ?: "--"
            binding.tvSunsetValue.text = sunsetTime ?: "--"
        }
    }

    override fun recycle() {
        // Stops the banner loop. Without this it would keep running in the fragment's scope after
        // the card is recycled.
        bannerRepeatJob?.cancel()
    }

    override fun onUpdateView() {
        // This runs first because updateBanner and updateWarn read isJcUser to decide visibility.
        fragment.updateJcState()
        updatePeekHeight()
        updateLiveWeather()
        updateBanner()
        updateWarn()
        updateSunTimes()
    }

    /**
     * A new list is built on each access. It names the six requests whose results fill the entity.
     */
    override val requestIntent: List<WeatherViewModel.CardIntent> get() =
        mutableListOf<WeatherViewModel.CardIntent>().apply {
            add(WeatherViewModel.CardIntent.GetLiveWeather)
            add(WeatherViewModel.CardIntent.GetRainTips)
            add(WeatherViewModel.CardIntent.GetAdList)
            add(WeatherViewModel.CardIntent.GetSunTimes)
            add(WeatherViewModel.CardIntent.GetWeekForecast)
            add(WeatherViewModel.CardIntent.GetActiveWarn)
        }
}

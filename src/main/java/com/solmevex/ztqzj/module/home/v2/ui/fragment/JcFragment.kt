/*
 * Builds a home screen that shows several lists (service content, top report files, menus, active
 * warnings and a four-column card grid), a live weather summary and an optional highlighted image,
 * and sends taps to WebViewActivity or JcMeteorologicalInfoActivity. initView sets up the layouts,
 * adapters and click handlers, then calls handleState. handleState collects JcViewModel.uiState
 * and passes each state variant to its adapter or views. Loading is driven by the view model:
 * onResume asks it to update if needed, pull-to-refresh calls init, and showing or hiding the
 * fragment records tracking points and adds or removes the AI helper. Several click handlers are
 * bound again on each new state, so they capture the latest bean.
 */
package com.solmevex.ztqzj.module.home.v2.ui.fragment

import android.content.Intent
import com.solmevex.ztqcorelib.net.data.constant.NetConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solmevex.ztqcorelib.core.ui.decoration.SpaceItemDecoration
import com.solmevex.ztqcorelib.core.utils.dp
import com.solmevex.ztqcorelib.core.utils.net
import com.solmevex.ztqcorelib.core.utils.removeAllItemDecoration
import com.solmevex.ztqzj.module.home.v2.data.bean.jc.JcFileColumnBean
import com.solmevex.ztqzj.module.home.v2.data.bean.jc.JcMenuSubBean
import com.solmevex.ztqzj.module.home.v2.ui.activity.JcMeteorologicalInfoActivity
import com.solmevex.ztqzj.module.home.v2.ui.adapter.JcMenuAdapter
import com.solmevex.ztqzj.module.home.v2.ui.adapter.JcServiceContentAdapter
import com.solmevex.ztqzj.module.home.v2.ui.adapter.JcSubMenuAdapter
import com.solmevex.ztqzj.module.home.v2.ui.adapter.JcTopInfoAdapter
import com.solmevex.ztqzj.module.home.v2.ui.adapter.WarnActiveStatisticsAdapter
import com.solmevex.ztqzj.module.home.v2.ui.utils.AIHelperUtils
import com.solmevex.ztqzj.module.home.v2.ui.viewmodel.JcViewModel
import com.solmevex.ztqzj.ui.activity.WebViewActivity
import dagger.hilt.android.AndroidEntryPoint
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.calletia.qxjcfw.digitalmeteorology.databinding.FragmentHomeJcV2Binding

/**
 * 首页气象服务
 */
@AndroidEntryPoint
class JcFragment : Hilt_JcFragment<FragmentHomeJcV2Binding>() {

    /**
     * The view model is scoped to this fragment by viewModels, so it survives configuration
     * changes. All section data and all tracking calls go through it.
     */
    private val viewModel by viewModels<JcViewModel>()

    /**
     * The adapters are created once per fragment instance and attached in initView. handleState
     * fills them through submitList.
     */
    private val serviceContentAdapter = JcServiceContentAdapter()
    private val topInfoAdapter = JcTopInfoAdapter()
    private val menuAdapter = JcMenuAdapter()
    private val warnAdapter = WarnActiveStatisticsAdapter()
    private val cardAdapter = JcSubMenuAdapter()

    override fun initViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentHomeJcV2Binding {
        // Passing false lets the fragment framework add the returned root to the container itself.
        return FragmentHomeJcV2Binding.inflate(inflater, container, false)
    }

    override fun initView() {
        // 初始化界面
        with(binding.rvService) {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // Existing decorations are cleared before the spacing is added, so running initView
            // again on the same view does not stack spacings.
            removeAllItemDecoration()
            addItemDecoration(SpaceItemDecoration(0f, 8.dp))
            // Nested scrolling and item animations are off, so the list scrolls with its enclosing
            // container and updates redraw without animation. The other lists use the same setup.
            isNestedScrollingEnabled = false
            itemAnimator = null
            adapter = serviceContentAdapter
        }

        with(binding.rvTopInfo) {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            removeAllItemDecoration()
            addItemDecoration(SpaceItemDecoration(0f, 6.dp))
            isNestedScrollingEnabled = false
            itemAnimator = null
            adapter = topInfoAdapter
            // Only items with a non-empty filePath react. The path is appended to URL_JC_IMG, and
            // the file name, or an empty string, becomes the page title. For example, a filePath
            // of a.pdf opens URL_JC_IMG + "a.pdf".
            topInfoAdapter.setOnItemClickListener { _, bean ->
                if (!bean.filePath.isNullOrEmpty()) {
                    WebViewActivity.gotoUrl(
                        context, URL_JC_IMG + bean.filePath, true, bean.fileName ?: "", true
                    )
                }
            }
        }

        with(binding.rvMenu) {
            // A sub-item tap records a tracking point only when the item has an id, keyed by
            // column id and item id. It then opens pageUrl. An isNav of 1 uses the overload with
            // true flags and the item name as title; any other value opens the plain URL.
            menuAdapter.setOnSubItemClickListener { _, menuBean, itemBean ->
                if (itemBean.id != null) {
                    viewModel.addTrackingPoint(menuBean.columnId.toString(), itemBean.id.toString())
                }

                val url = itemBean.pageUrl
                if (!url.isNullOrEmpty()) {
                    if (itemBean.isNav != 1) {
                        WebViewActivity.gotoUrl(
                            context = context, url = url
                        )
                    } else {
                        WebViewActivity.gotoUrl(
                            context, url, true, itemBean.name ?: "", true
                        )
                    }
                }
            }
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            removeAllItemDecoration()
            addItemDecoration(SpaceItemDecoration(0f, 8.dp))
            isNestedScrollingEnabled = false
            itemAnimator = null
            adapter = menuAdapter
        }

        with(binding.rvWarn) {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            removeAllItemDecoration()
            addItemDecoration(SpaceItemDecoration(0f, 4.dp))
            isNestedScrollingEnabled = false
            itemAnimator = null
            adapter = warnAdapter
        }
        // This listener opens the file list without tracking. Once GetReportFileData arrives, it
        // is replaced by one that passes the column id.
        binding.tvMore.setOnClickListener {
            clickMore()
        }

        with(binding.rvCard) {
            cardAdapter.setOnItemClickListener { _, bean ->
                val url = bean.pageUrl
                if (!url.isNullOrEmpty()) {
                    if (bean.isNav != 1) {
                        WebViewActivity.gotoUrl(
                            context = context, url = url
                        )
                    } else {
                        WebViewActivity.gotoUrl(
                            context, url, true, bean.name ?: "", true
                        )
                    }
                }
            }
            // The grid has four fixed columns, and unlike the other lists, no spacing decoration
            // is added here.
            layoutManager = GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
            isNestedScrollingEnabled = false
            itemAnimator = null
            adapter = cardAdapter
        }

        // Pull-to-refresh reloads everything. The spinner is cleared either by
        // GetServiceContentList or by the 1.5-second fallback in requestNewData.
        binding.swipeRefresh.setOnRefreshListener {
            // 下拉刷新
            requestNewData()
        }

        binding.btn.setOnClickListener {
            WebViewActivity.gotoUrl(
                requireActivity(), NetConstants.serverUrl("http://192.168.15.229:5173/#/aiDialogue?type=2")
            )
        }

        // State collection starts only after every adapter and view above is in place to receive
        // data.
        handleState()
    }

    /**
     * url defaults to empty, so the initial tvMore listener skips tracking. The value actually
     * passed is the report column id, which is used as the tracking key.
     */
    private fun clickMore(url: String = "") {
        if (url.isNotEmpty()) {
            viewModel.addTrackingPoint(url)
        }
        val intent = Intent(context, JcMeteorologicalInfoActivity::class.java)
        // The view model's current file list is sent under the extra_jc_file_more key, which
        // JcMeteorologicalInfoActivity must read with the same key.
        intent.putExtra(
            "extra_jc_file_more",
            viewModel.currentFileList as ArrayList<JcFileColumnBean>
        )
        startActivity(intent)
    }

    override fun onResume() {
        // This runs on every return to the foreground, so a tracking point is recorded for each
        // visit and the AI helper URL is requested again. The resulting GetAIHelperUrl state
        // decides whether the helper shows.
        super.onResume()
        // 转到前台，校验数据是否需要更新
        viewModel.updateDataIfNeed()
        viewModel.addTrackingPoint()
        viewModel.getAIHelperUrl()
    }

    /**
     * onHiddenChanged covers show and hide switches inside the host activity, where onResume does
     * not run again. Hiding removes the AI helper from the activity at once.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            viewModel.addTrackingPoint()
            viewModel.getAIHelperUrl()
        } else {
            AIHelperUtils.removeAIHelper(requireActivity())
        }
    }

    private fun handleState() {
        // Collection is bound to viewLifecycleOwner, so it stops when the view is destroyed. Each
        // branch handles one UiState subtype.
        viewModel.uiState.onEach { uiState ->
            when (uiState) {
                is JcViewModel.UiState.GetServiceContentList -> {
                    // 获取到气象服务数据
                    serviceContentAdapter.submitList(uiState.list)
                    // 关闭刷新状态
                    binding.swipeRefresh.isRefreshing = false
                }

                is JcViewModel.UiState.GetReportFileData -> {
                    // A null bean counts as an empty list, and an empty list hides the whole
                    // report section.
                    val topList = uiState.bean?.topList ?: arrayListOf()

                    topInfoAdapter.submitList(topList)
                    binding.layoutQxxx.visibility = if (topList.isNotEmpty()) View.VISIBLE else View.GONE

                    // The listener is bound again on each state so the tracking key follows the
                    // latest column id. A null id becomes an empty string, which clickMore treats
                    // as no tracking.
                    binding.tvMore.setOnClickListener {
                        clickMore(uiState.bean?.columnId?.toString() ?: "")
                    }
                }

                is JcViewModel.UiState.GetJcMenuList -> {
                    menuAdapter.submitList(uiState.list)
                    menuAdapter.notifyDataSetChanged()
                }

                is JcViewModel.UiState.GetJcMenuListByColumn -> {

                }

                is JcViewModel.UiState.GetActiveWarnStatistics -> {
                    // A missing bean empties and hides the warning block. Tapping the block or any
                    // row leads to the same menu.
                    val list = uiState.bean?.list ?: arrayListOf()
                    binding.layoutWarn.visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE

                    warnAdapter.submitList(list)
                    warnAdapter.notifyDataSetChanged()

                    binding.layoutWarn.setOnClickListener {
                        gotoMenu(uiState.bean?.menu)
                    }

                    warnAdapter.setOnItemClickListener { _, _ ->
                        gotoMenu(uiState.bean?.menu)
                    }
                }

                is JcViewModel.UiState.GetLiveWeather -> {
                    // Readings are indexed by their type code; if a type repeats, associateBy
                    // keeps the last one. Temperature is set only when present, so a missing
                    // reading leaves the previous text.
                    val map = uiState.list.associateBy { it.type }
                    val temperature = map["DryBulTemp"]?.value
                    temperature?.let {
                        binding.tvTemperature.setText(it)
                    }
                    val windDirAndSpeed = map["pub_WindDV"]?.value ?: ""
                    val humidity = map["pub_RelHumidity"]?.value ?: ""
                    val visibility = map["pub_VisiA"]?.value ?: ""
                    // Present parts are joined with two spaces, and empty ones are left out. For
                    // example, wind "E 3", visibility 8000 and humidity 65 give "E 3  能见度 8000m
                    // 湿度 65%".
                    val desc = StringBuilder()
                    if (windDirAndSpeed.isNotEmpty()) {
                        desc.append("$windDirAndSpeed  ")
                    }
                    if (visibility.isNotEmpty()) {
                        desc.append("能见度 ${visibility}m  ")
                    }
                    if (humidity.isNotEmpty()) {
                        desc.append("湿度 $humidity%")
                    }
                    binding.tvWeatherDesc.text = desc.toString()

                    uiState.sun?.let { bean ->
                        val formatter = DateTimeFormatter.ofPattern("HH:mm")
                        // runCatching turns any exception thrown by format into null, so the label
                        // shows "--" just as it does for a missing time.
                        val rise = bean.sunrise?.runCatching { format(formatter) }?.getOrNull()
                        binding.tvSunriseValue.text = rise ?: "--"
                        val set = bean.sunset?.runCatching { format(formatter) }?.getOrNull()
                        binding.tvSunsetValue.text = set ?: "--"
                    }
                }

                is JcViewModel.UiState.GetJcCard -> {
                    val bean = uiState.bean
                    val cardList = bean?.btnList ?: arrayListOf()
                    cardAdapter.submitList(cardList)

                    // imgData decides whether the highlighted image block shows. Its backgroundImg
                    // is appended to URL_JC_IMG. Taps follow the same isNav rule as the menus,
                    // with title as the page title and an empty string for a missing pageUrl.
                    val forceBean = uiState.bean?.imgData
                    if (forceBean != null) {
                        binding.layoutZdjj.visibility = View.VISIBLE
                        val imgUrl = URL_JC_IMG + forceBean.backgroundImg
                        binding.ivForceContent.net(imgUrl)
                        binding.ivForceContent.setOnClickListener {
                            if (forceBean.isNav != 1) {
                                WebViewActivity.gotoUrl(
                                    context = context,
                                    url = forceBean.pageUrl ?: "",
                                )
                            } else {
                                WebViewActivity.gotoUrl(
                                    context, forceBean.pageUrl ?: "", true, forceBean.title ?: "", true
                                )
                            }
                        }
                    } else {
                        binding.layoutZdjj.visibility = View.GONE
                    }
                }

                is JcViewModel.UiState.GetAIHelperUrl -> {
                    val url = uiState.url
                    // isVisible keeps the helper off while the fragment is hidden or detached, and
                    // an empty URL also removes it.
                    if (isVisible && url.isNotEmpty()) {
                        AIHelperUtils.updateAIHelper(requireActivity()) {
                            WebViewActivity.gotoUrl(context, url)
                        }
                    } else {
                        AIHelperUtils.removeAIHelper(requireActivity())
                    }
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun gotoMenu(menu: JcMenuSubBean?) {
        // A null menu does nothing. When an id is present, it is recorded as a tracking point
        // before WebViewActivity.gotoMenu takes over the navigation.
        menu ?: return
        if (menu.id != null) {
            viewModel.addTrackingPoint(menu.id.toString())
        }
        WebViewActivity.gotoMenu(
            context = requireContext(), menu = menu
        )
    }

    private fun requestNewData() {
        // init reloads the sections, and the spinner normally closes when the service content
        // arrives.
        viewModel.init()

        // 1.5 秒后若仍在刷新，则结束刷新状态
        flow<Boolean> {
            delay(1500)
            emit(binding.swipeRefresh.isRefreshing)
        }.onEach {
            if (it) binding.swipeRefresh.isRefreshing = false
        }.launchIn(lifecycleScope)
    }

    companion object {
        /**
         * This is the shared base for report file and image paths, built through
         * NetConstants.serverUrl. Relative paths are appended to it directly with no separator
         * handling.
         */
        private val URL_JC_IMG = NetConstants.serverUrl("https://service.example/zlqx/img/")
    }

}

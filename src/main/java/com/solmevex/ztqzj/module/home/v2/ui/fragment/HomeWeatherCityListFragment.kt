/*
 * Shows a horizontally paged set of per-city weather pages with a row of dot indicators, a title
 * bar naming the current city, and buttons for city management, sharing and location refresh. The
 * view model's uiState flow drives the pager: each UpdateCityList state rebuilds the dots, hands
 * the list to the adapter and jumps to the current city. Page swipes and results from
 * CityManagerActivity push the selected city back into the view model. handleState starts
 * collecting in initView before init and updateCityList are called.
 */
package com.solmevex.ztqzj.module.home.v2.ui.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.solmevex.ztqcorelib.core.utils.dp
import com.solmevex.ztqcorelib.core.utils.getScreenWidth
import com.solmevex.ztqzj.model.bean.CityBeanV2
import com.solmevex.ztqzj.module.city.ui.activity.CityManagerActivity
import com.solmevex.ztqzj.module.home.v1.ui.adapter.HomeWeatherFragmentAdapter
import com.solmevex.ztqzj.module.home.v2.ui.viewmodel.WeatherCityListViewModel
import com.solmevex.ztqzj.utils.ImageTool
import com.solmevex.ztqzj.utils.PermissionTipsHelper
import com.solmevex.ztqzj.utils.PermissionsTools
import com.solmevex.ztqzj.utils.ShareTool
import com.telralor.framework.core.data.event.MessageEvent
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.calletia.qxjcfw.digitalmeteorology.R
import org.calletia.qxjcfw.digitalmeteorology.databinding.FragmentHomeWeatherCityListBinding

@AndroidEntryPoint
class HomeWeatherCityListFragment: Hilt_HomeWeatherCityListFragment<FragmentHomeWeatherCityListBinding>() {

    private val viewModel by viewModels<WeatherCityListViewModel>()
    /**
     * Assigned in initView; handleState, updateUiByPosition and getFragmentByPosition read it, so
     * they depend on initView having run.
     */
    private lateinit var vpCityAdapter: HomeWeatherFragmentAdapter
    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentHomeWeatherCityListBinding {
        return FragmentHomeWeatherCityListBinding.inflate(inflater, container, false)
    }

    override fun onResume() {
        super.onResume()
        viewModel.addTrackingPoint()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hide and show transactions do not re-run onResume, so the tracking point is also
        // recorded here when the fragment becomes visible again.
        if (!hidden) viewModel.addTrackingPoint()
    }

    override fun initViewModel() {
        super.initViewModel()
        binding.vm = viewModel
    }

    override fun initView() {
        binding.vpCity.apply {
            vpCityAdapter = HomeWeatherFragmentAdapter(this@HomeWeatherCityListFragment)
            adapter = vpCityAdapter

            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // The UI update runs 100 ms after the selection, inside lifecycleScope, so it
                    // is dropped if that scope ends first.
                    flowOf(100L).onEach {
                        delay(it)
                        updateUiByPosition(position)
                    }.launchIn(lifecycleScope)

                }
            })

            // Keeps one page on each side of the current page alive.
            offscreenPageLimit = 1
            setPageTransformer(CompositePageTransformer())
            // The pager does not restore its own position; the position comes from currentCity in
            // each UpdateCityList state.
            isSaveEnabled = false
        }

        binding.tvCityName.setOnClickListener {
            // Request code 10042 is the one checked in onActivityResult.
            startActivityForResult(Intent(context, CityManagerActivity::class.java), 10042)
        }

        binding.ivCityManager.setOnClickListener {
            startActivityForResult(Intent(context, CityManagerActivity::class.java), 10042)
        }
        binding.ivShare.setOnClickListener {
            share()
        }

        binding.ivLocation.setOnClickListener {
            updateLocationCityByUser()
        }

        // init
        handleState()
        // These calls come after handleState so the states they cause are already being collected.
        viewModel.init()
        viewModel.updateCityList()
    }

    private fun handleState() {
        viewModel.uiState.onEach {
            when(it) {
                is WeatherCityListViewModel.UiState.UpdateCityList -> {
                    // The dots are rebuilt from scratch in list order, so a dot's child index
                    // equals its page index, which updateUiByPosition relies on.
                    binding.rgCityList.removeAllViews()
                    it.cityList.forEach { city ->
                        val radioButton = RadioButton(requireContext())
                        // Each dot is 5 dp square with an 8 dp gap after it.
                        val lp = LinearLayout.LayoutParams(5.dp.toInt(), 5.dp.toInt())
                        lp.marginEnd = 8.dp.toInt()
                        radioButton.apply {
                            layoutParams = lp
                            // A fresh id per dot lets checkedButtonId pick out exactly one dot.
                            id = View.generateViewId()
                            setButtonDrawable(R.drawable.cb_home_weather_citylist_dot)
                        }
                        binding.rgCityList.addView(radioButton)
                    }

                    // With a single city, swiping is disabled and the dots are hidden; INVISIBLE
                    // still keeps their space in the layout.
                    binding.vpCity.isUserInputEnabled = it.cityList.size > 1
                    vpCityAdapter.setData(it.cityList)

                    binding.rgCityList.visibility = if (it.cityList.size > 1) View.VISIBLE else View.INVISIBLE
                    // Example: list [A, B, C] with currentCity B gives index 1, so page 1 is shown
                    // without animation and dot 1 is checked. If no city has the current ID, the
                    // page and dots stay as they were.
                    it.cityList.find { city-> city.ID == it.currentCity.ID }?.let { c ->
                        val index = it.cityList.indexOf(c)
                        binding.vpCity.setCurrentItem(index, false)
                        updateUiByPosition(index)
                    }
                }
            }
        }.launchIn(lifecycleScope)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 10042 && data != null) {
            val city = data.getSerializableExtra("select_city") as CityBeanV2
            // The returned city updates both the title name and the list, so the list state can
            // move the pager to it.
            viewModel.updateCityName(city)
            viewModel.updateCityList(city)
        }
    }

    fun updateUiByPosition(position: Int) {
        // A position with no dot gives -1, and a position past the adapter's list skips the name
        // update; for example, position 3 with two cities changes nothing but the checked id.
        viewModel.checkedButtonId.value = binding.rgCityList.getChildAt(position)?.id?:-1
        vpCityAdapter.cityList.getOrNull(position)?.let {
            viewModel.updateCityName(it)
        }
    }

    private fun getFragmentByPosition(index: Int): Fragment? {
        // Returns null when childFragmentManager holds no fragment with this tag, for example for
        // a page not yet created.
        return childFragmentManager.findFragmentByTag("f${vpCityAdapter.getItemId(index)}")
    }


    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        when(event.eventType) {
            "home_classic_event:update_time_desc" -> {
                val timeDesc = event.tag
                if (timeDesc is String) viewModel.updateTimeDesc(timeDesc)
            }
        }
    }


    /**
     * Both of these delegate to the view model, so per-city request timing is kept there.
     */
    fun canRequestData(cityId: String) : Boolean { return viewModel.canRequestData(cityId) }

    fun updateRequestTime(cityId: String) { viewModel.updateRequestTime(cityId) }


    /**
     * 分享当前UI
     */
    private fun share() {
        // Sharing goes ahead only for a HomeWeatherFragment page whose full image and the title
        // bar bitmap are both non-null; otherwise nothing happens.
        val fragment =  getFragmentByPosition(binding.vpCity.currentItem)
        if (fragment != null){
            if (fragment is HomeWeatherFragment) {
                val responseFragmentScreenShot = fragment.getFullImage()
                if (responseFragmentScreenShot != null) {
                    val responseFragmentScreenShot2 = ImageTool.viewToBitmap(binding.layoutTitle)
                    if (responseFragmentScreenShot2 != null){
                        val frontTipsWidthShot = getScreenWidth()
                        // The title bar bitmap is laid over the page image at screen width.
                        val image1 = ImageTool.overlapBitmap(responseFragmentScreenShot, responseFragmentScreenShot2, frontTipsWidthShot)
                        val image2 = BitmapFactory.decodeResource(resources, R.mipmap.img_share_bottom)
                        // The fixed bottom banner is spliced below the combined image before it is
                        // shared.
                        val shot = ImageTool.spliceBitmap(image1, image2!!)
                        with(ShareTool) { shot.share() }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Passed to the permission check and matched again in onRequestPermissionsResult.
         */
        const val LOCATION_REQUEST_CODE = 100
    }

    /**
     * 有权限定位并刷新
     */
    fun updateLocationCityByUser() {
        // Refreshes at once when the check returns true; otherwise a later grant reaches onSuccess
        // below with this request code.
        if(PermissionTipsHelper.checkLocationPermission(this, LOCATION_REQUEST_CODE)) updateLocationCity()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionTipsHelper.onRequestPermissionsResult(
            requireActivity(),
            permissions,
            grantResults,
            object : PermissionsTools.RequestPermissionResultCallback{
                override fun onSuccess() {

                    // requestCode comes from the outer call, so only the location request triggers
                    // a refresh; both deny callbacks do nothing.
                    when(requestCode) {
                        LOCATION_REQUEST_CODE -> updateLocationCity()
                    }
                }

                override fun onDeny() {
                }

                override fun onDenyNeverAsk() {
                }
            }
        )
    }

    /**
     * 更新定位城市
     */
    fun updateLocationCity() {
        // Auto location is switched on before the location city is updated.
        viewModel.setAutoLocation(true)
        viewModel.updateLocationCity()
    }
}

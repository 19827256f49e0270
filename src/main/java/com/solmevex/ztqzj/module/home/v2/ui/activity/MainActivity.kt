/*
 * Hosts the home screen: a bottom radio group swaps four fragments in one container, and the
 * activity reacts to version-check and APK-download states from MainViewModel. initView wires the
 * tab listener first, then subscribes to state, labels the tabs by login state, checks the first
 * tab to show the first fragment, and finally requests the version. changeFragment keeps a single
 * visible fragment by hiding currentFragment and adding or showing the next one.
 * viewModel.isJcUser decides what the first tab and the weather-map tab show. For decision users
 * only, a second click on the weather-map tab toggles between map and weather.
 */
package com.solmevex.ztqzj.module.home.v2.ui.activity

import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.solmevex.ztqcorelib.core.utils.inflater
import com.solmevex.ztqcorelib.core.utils.toast
import com.solmevex.ztqzj.model.bean.VersionInfoBean
import com.solmevex.ztqzj.module.home.v2.ui.dialog.VersionUpgradeDialog
import com.solmevex.ztqzj.module.home.v2.ui.fragment.HomeMapFragment
import com.solmevex.ztqzj.module.home.v2.ui.fragment.HomeWeatherCityListFragment
import com.solmevex.ztqzj.module.home.v2.ui.fragment.JcFragment
import com.solmevex.ztqzj.module.home.v2.ui.fragment.MineFragment
import com.solmevex.ztqzj.module.home.v2.ui.viewmodel.MainViewModel
import com.solmevex.ztqzj.utils.CommonUtils
import com.telralor.framework.core.data.event.MessageEvent
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.calletia.qxjcfw.digitalmeteorology.R
import org.calletia.qxjcfw.digitalmeteorology.databinding.ActivityMainBinding

/**
 * V2 首页 Activity，采用 Fragment 切换模式。
 *
 * 说明：
 * - 底部导航承载「天气地图 / 决策 / 我的」三个 Tab
 */
@AndroidEntryPoint
class MainActivity:Hilt_MainActivity<ActivityMainBinding>() {

    private val weatherFragment=HomeWeatherCityListFragment() // 天气
    private val jcFragment = JcFragment()  //决策
    private val mapFragment= HomeMapFragment() //地图

    private val userFragment=MineFragment() //用户
    /**
     * Last fragment passed to changeFragment; null until the first switch, so the first
     * transaction hides nothing.
     */
    private var currentFragment: Fragment? =null

    private val viewModel: MainViewModel by viewModels()

    // 天气地图tab再次点击时在地图与天气之间切换
    private val weatherMapOnClickListener= View.OnClickListener {
        // isSelected, not the checked state, remembers map versus weather across tab switches; for
        // example false becomes true and the map is shown.
        binding.rbWeatherMap.isSelected=!binding.rbWeatherMap.isSelected
        if(binding.rbWeatherMap.isSelected){
            changeFragment(mapFragment)
        }else{
            changeFragment(weatherFragment)
        }
    }

    override fun initViewBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(inflater())
    }

    override fun initView() {
        binding.rgMenu.setOnCheckedChangeListener { group,id->
            when (id) {
                binding.rbJc.id->{ // 决策
                    // Removing the toggle listener means a click on the weather-map tab from
                    // another tab only checks it, instead of also toggling.
                    binding.rbWeatherMap.setOnClickListener(null)
                    if (viewModel.isJcUser()) {
                        changeFragment(jcFragment)
                    } else {
                        // Non-decision users get the weather list under this tab, since the
                        // weather-map tab always shows the map for them.
                        changeFragment(weatherFragment)
                    }
                }
                binding.rbWeatherMap.id->{ //天气地图
                    binding.rbWeatherMap.setOnClickListener(null)
                    if (viewModel.isJcUser()) {
                        if (binding.rbWeatherMap.isSelected) {
                            changeFragment(mapFragment)
                        } else {
                            changeFragment(weatherFragment)
                        }
                        // Posting defers the listener until the current click is dispatched, so
                        // the click that just checked this tab is not also handled as a toggle.
                        binding.rbWeatherMap.post {
                            binding.rbWeatherMap.setOnClickListener(weatherMapOnClickListener)
                        }
                    } else {
                        changeFragment(mapFragment)
                    }
                }
                binding.rbUser.id -> { //用户
                    binding.rbWeatherMap.setOnClickListener(null)
                    changeFragment(userFragment)
                }
            }
        }
        handleState()
        updateLoginState()
        binding.rbJc.isChecked=true
        viewModel.getVersion()
    }

    private fun changeFragment(fragment: Fragment) {
        val trans = supportFragmentManager.beginTransaction()
        currentFragment?.apply {
            trans.hide(this)
        }
        // Each fragment is added once and afterwards only hidden or shown, so its view and state
        // survive tab switches.
        if (!fragment.isAdded) {
            trans.add(R.id.fragment_container, fragment)
        } else {
            trans.show(fragment)
        }
        trans.commit()
        currentFragment = fragment
    }

    private fun handleState() {
        viewModel.uiState.onEach {
            when (it) {
                is MainViewModel.UiState.DownloadApk -> {
                    // Each DownloadApk state starts a coroutine that reruns whenever the activity
                    // reaches STARTED. Resetting isFinished to null makes the install run once per
                    // completed download, even if the download finished while in the background.
                    lifecycleScope.launch {
                        repeatOnLifecycle(Lifecycle.State.STARTED) {
                            if (viewModel.isFinished == true) {
                                viewModel.isFinished = null
                                versionDialog?.dismiss()
                                val file = it.file
                                if (file != null) {
                                    CommonUtils.installAPK(
                                        this@MainActivity, file
                                    )
                                } else {
                                    toast("下载失败")
                                }
                            }
                        }

                    }
                }

                is MainViewModel.UiState.DownloadApkProcess -> {
                    // Progress is dropped when no dialog has been shown.
                    versionDialog?.updateDownloadProgress(it.process)
                }

                is MainViewModel.UiState.GetVersion -> {
                    it.down?.apply {
                        // Elvis binds tighter than the comparison. A missing or non-numeric
                        // version becomes 0, so only a numeric version above 20011 opens the
                        // dialog.
                        if (version?.toIntOrNull() ?: 0 > 20011) {
                            showVersionUpgradeDialog(this)
                        }
                    }
                }
            }
        }.launchIn(lifecycleScope)
    }

    private fun updateLoginState() {
        if (viewModel.isJcUser()) {
            binding.rbJc.text = "决策"
        } else {
            // Clears the toggle flag so that after a later login the weather-map tab starts on the
            // weather list.
            binding.rbWeatherMap.isSelected = false
            binding.rbJc.text = "天气"
        }
    }

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        // Relabels the tabs and refreshes the view model's share state when login state changes.
        if (event.eventType=="home_classic_event:update_user_login_state"){
            updateLoginState()
            viewModel.updateShareState()
        }
    }

    private var mBackTime: Long=0
    override fun onBackPressed() {
        // Two-press exit: mBackTime starts at 0, so the first press always toasts, and only a
        // second press within 2000 ms exits.
        if (System.currentTimeMillis() - mBackTime > 2000) {
            toast("再按一次退出", 0)
            mBackTime = System.currentTimeMillis()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * 版本升级Dialog
     */
    var versionDialog: VersionUpgradeDialog? = null

    /**
     * 显示版本升级Dialog
     */
    private fun showVersionUpgradeDialog(down: VersionInfoBean) {
        // The stored reference is what the download-state handling updates and dismisses.
        versionDialog = VersionUpgradeDialog.get(down)
        versionDialog?.show(supportFragmentManager, null)
    }
}

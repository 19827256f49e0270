/*
 * Acts as the startup screen: it decides between showing the protocol screen and starting
 * initialisation, then sends the user to the main screen or to a city picker. initView sets up the
 * uiState collector before calling init, so the collector is already active when init produces a
 * state. On a first launch it waits two seconds and opens the protocol screen. Agreeing clears the
 * first-launch flag and initialises, while refusing closes the app's startup screen. An InitFail
 * state opens the city manager, and the city picked there is saved before moving on to the main
 * screen.
 */
package com.solmevex.ztqzj.module.loading.ui.activity

import android.app.Activity
import android.content.Intent

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope

import com.solmevex.ztqcorelib.core.utils.inflater
import com.solmevex.ztqzj.model.bean.CityBeanV2
import com.solmevex.ztqzj.module.city.ui.activity.CityManagerFJActivity
import com.solmevex.ztqzj.module.home.v2.ui.activity.MainActivity
import com.solmevex.ztqzj.module.loading.ui.viewmodel.LoadingViewModel
import com.solmevex.ztqzj.module.loading.ui.viewmodel.LoadingViewModel.UiState

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import org.calletia.qxjcfw.digitalmeteorology.databinding.ActivityLoadingBinding

/**
 * 启动页
 */
@AndroidEntryPoint
class LoadingActivity : Hilt_LoadingActivity<ActivityLoadingBinding>() {
    private val viewModel by viewModels<LoadingViewModel>()

    override fun initViewBinding(): ActivityLoadingBinding {
        return ActivityLoadingBinding.inflate(inflater(this))
    }

    override fun initView() {
        handleState()
        init()
    }

    /**
     * 处理状态
     */
    private fun handleState() {
        // The collection is tied to lifecycleScope, so it stops when the activity is destroyed.
        viewModel.uiState.onEach {
            when (it) {
                UiState.InitSuccess -> {
                    initSuccess()
                }
                UiState.InitFail -> {
                    // The city manager opens in location-adding mode, and its answer returns to
                    // onActivityResult under request code 10020.
                    val intent = Intent(this, CityManagerFJActivity::class.java)
                    intent.putExtra("location_to_add", true)
                    startActivityForResult(intent, 10020)
                }
            }
        }.launchIn(lifecycleScope)
    }

    /**
     * 初始化成功
     */
    private fun initSuccess() {
        // 初始化生产厂商
        viewModel.initAppDevice()
        // Finishing after starting MainActivity removes the startup screen from the back stack.
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    /**
     * 初始化
     */
    private fun init() {
        lifecycleScope.launch {
            // Returning users go straight to init, while first-time users wait 2000 ms and then
            // see the protocol screen.
            if (!viewModel.isFirstLaunch()) {
                viewModel.init()
            } else {
                delay(2000)
                gotoProtocol()
            }
        }
    }

    private fun gotoProtocol () {
        val intent = Intent(this, LoadingProtocolActivity::class.java)
        // The answer is handled under request code 10053 in onActivityResult.
        startActivityForResult(intent, 10053)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only RESULT_OK is handled; a cancelled city pick or protocol screen leaves this activity
        // open without any further step.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                10020 -> {
                    // A missing intent or a missing select_city extra also leads to no navigation.
                    data ?: return
                    (data.getSerializableExtra("select_city") as CityBeanV2?)?.let {
                        viewModel.setMainCity(it)
                        initSuccess()
                    }
                }
                10053 -> {
                    // A missing intent counts as not agreeing.
                    val isAgree = data?.getBooleanExtra("extra_loading_protocol_activity_is_agree", false) ?: false
                    if (isAgree) {
                        // The flag is cleared before init, so later launches skip the protocol
                        // screen.
                        viewModel.setFirstLaunch(false)
                        viewModel.init()
                    }else {
                        finish()
                    }
                }
            }
        }
    }
}

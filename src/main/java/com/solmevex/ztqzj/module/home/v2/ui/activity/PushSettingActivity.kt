/*
 * Push settings screen that only inflates its layout and sets its title; initContentView adds no
 * listeners and loads no data.
 */
package com.solmevex.ztqzj.module.home.v2.ui.activity

import com.solmevex.ztqcorelib.core.utils.inflater

import dagger.hilt.android.AndroidEntryPoint

import org.calletia.qxjcfw.digitalmeteorology.databinding.ActivityPushSettingBinding

@AndroidEntryPoint
class PushSettingActivity :
    Hilt_PushSettingActivity<ActivityPushSettingBinding>() {

    override fun initContentViewBinding(): ActivityPushSettingBinding {
        return ActivityPushSettingBinding.inflate(inflater())
    }

    override fun initTitle(): String {
        return "推送设置"
    }

    override fun initContentView() {
    }
}

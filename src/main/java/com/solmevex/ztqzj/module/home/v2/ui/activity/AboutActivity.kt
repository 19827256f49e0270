/*
 * Shows a static about screen titled 关于我们 whose only filled-in content is the app version name,
 * which CommonUtils supplies and initContentView writes into tvVersionName.
 */
package com.solmevex.ztqzj.module.home.v2.ui.activity

import com.solmevex.ztqcorelib.core.utils.inflater
import com.solmevex.ztqzj.utils.CommonUtils

import dagger.hilt.android.AndroidEntryPoint

import org.calletia.qxjcfw.digitalmeteorology.databinding.ActivityAboutBinding

@AndroidEntryPoint
class AboutActivity : Hilt_AboutActivity<ActivityAboutBinding>() {
    override fun initContentViewBinding(): ActivityAboutBinding {
        return ActivityAboutBinding.inflate(inflater())
    }

    override fun initTitle(): String {
        return "关于我们"
    }

    override fun initContentView() {
        contentBinding.tvVersionName.text = CommonUtils.getAppVersionName()

    }
}

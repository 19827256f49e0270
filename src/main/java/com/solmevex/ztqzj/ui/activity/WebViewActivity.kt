/*
 * Full-screen page that shows a URL inside a WebViewFragment, opened through the companion
 * helpers, which pass the address, title flag, title text, share flag and week index as intent
 * extras. When the content view is ready, the fragment is built from those extras and the title
 * bar is shown or hidden. A share button is added to the title bar when the view model allows it.
 * Back presses step through the web page's history before leaving the screen.
 */
package com.solmevex.ztqzj.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import com.solmevex.ztqcorelib.core.utils.getDp
import com.solmevex.ztqzj.module.home.v2.data.bean.jc.JcMenuSubBean
import com.solmevex.ztqzj.ui.fragment.WebViewFragment
import com.solmevex.ztqzj.ui.viewmodel.WebViewViewModel
import dagger.hilt.android.AndroidEntryPoint
import org.calletia.qxjcfw.digitalmeteorology.R
import org.calletia.qxjcfw.digitalmeteorology.databinding.ActivityWebviewCommonBinding

@AndroidEntryPoint
class WebViewActivity : Hilt_WebViewActivity<ActivityWebviewCommonBinding>() {


    private val viewModel by viewModels<WebViewViewModel>()

    /**
     * The fragment is looked up in the container on each access, so it must not be read before the
     * transaction below has run.
     */
    private val webViewFragment:WebViewFragment
        get() {
            return contentBinding.fragmentContainer.getFragment<WebViewFragment>()
        }

    override fun initContentViewBinding(): ActivityWebviewCommonBinding {
        return ActivityWebviewCommonBinding.inflate(layoutInflater)
    }

    override fun initContentView() {
        AndroidBug5497Workaround.assistActivity(this)
        // This rebinds the title back button to the same clickBack that the base class already
        // set.
        binding.btnBack.setOnClickListener { clickBack() }
        // The URL is passed under "url"; the week index defaults to -1 when the intent has none.
        intent?.let {
            val webView = WebViewFragment().apply {
                arguments = Bundle().apply {
                    putString(
                        "url",
                        it.getStringExtra("extra_web_view_activity_url")
                    )
                    putInt(
                        "extra_web_view_activity_week_index",
                        it.getIntExtra("extra_web_view_activity_week_index", -1)
                    )
                }
            }
            // Replace, not add, so the container holds only this fragment.
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, webView).commit()
        }
        // The title bar is hidden unless the has-title extra is true.
        if (intent?.getBooleanExtra(
                "extra_web_view_activity_has_title",
                false
            ) == true
        ) {
            showTitleLayout()
        } else {
            hideTitleLayout()
        }
        if (viewModel.isShowingShare()){
            val layoutInflater = layoutInflater
            // Inflated without attaching, so the view gets layout params, then added to the title
            // layout by hand.
            val btnShare = layoutInflater.inflate(R.layout.btn_webview_share, binding.root as ViewGroup,false)
            titleLayout.addView(btnShare)
            // Cloning the title layout keeps its existing constraints; the new ones pin the button
            // 18dp from the right edge and centre it vertically by tying its top and bottom to the
            // parent.
            val constraintSet = ConstraintSet()
            constraintSet.clone(titleLayout)
            constraintSet.connect(
                btnShare.id,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END,
                getDp(18).toInt()
            )
            constraintSet.connect(
                btnShare.id,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP,
                0
            )
            constraintSet.connect(
                btnShare.id,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM,
                0
            )
            constraintSet.applyTo(titleLayout)
            btnShare.setOnClickListener {
                // The progress dialog stays up until the fragment's share callback runs.
                showProgressDialog("分享中...")
                webViewFragment.share {
                    dismissProgressDialog()
                }
            }
        }
    }

    override fun initTitle(): String {
        return intent?.getStringExtra("extra_web_view_activity_title") ?: ""
    }

    /**
     * While the web view has history, back goes to the previous page; only at the first page does
     * the screen close.
     */
    override fun onBackPressed() {
        val webView = webViewFragment.webView
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    companion object {

        /**
         * A null context makes this a no-op; the title and share flag default to untitled and no
         * share.
         */
        fun gotoUrl(context: Context?,url: String, hasTitle: Boolean = false,title: String = "",isShowShare:Boolean = false) {
            if (context == null) return
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("extra_web_view_activity_url", url)
            intent.putExtra("extra_web_view_activity_has_title", hasTitle)
            intent.putExtra("extra_web_view_activity_title", title)
            intent.putExtra("extra_web_view_activity_is_show_share", isShowShare)
            context?.startActivity(intent)
        }

        /**
         * Week pages always open without a title and carry no share extra.
         */
        fun gotoWeekUrl(
            context: Context, url: String, index: Int
        ) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("extra_web_view_activity_url", url)
            intent.putExtra("extra_web_view_activity_has_title", false)
            intent.putExtra("extra_web_view_activity_week_index", index)
            context.startActivity(intent)
        }

        /**
         * Menus with no page URL are ignored; isNav 1 opens with a title bar showing the menu
         * name, or an empty name if it is null, and any other value opens untitled. Share is
         * requested in both cases.
         */
        fun gotoMenu(context: Context,menu:JcMenuSubBean){
            val pageUrl = menu.pageUrl
            if (pageUrl.isNullOrEmpty())return
            if (menu.isNav==1){
                gotoUrl(context,pageUrl,true,menu.name?:"",true)
            }else {
                gotoUrl(context,pageUrl,false,"",true)
            }
        }
    }
}

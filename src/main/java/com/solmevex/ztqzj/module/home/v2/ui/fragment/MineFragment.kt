/*
 * Renders the "mine" tab of the home page, with a login header, a menu list, a logout button and a
 * hidden URL test panel. `initView` wires the clicks and then calls `updateLoginState`, which
 * reads the login flag and user data from `MineViewModel` and redraws the header and menu. Logging
 * out does not redraw directly: it posts an update event, and `onMessageEvent` handles that event
 * by calling `updateLoginState` again. `clickCount` and `firstClickTime` are shared across root
 * taps to detect a five-tap gesture.
 */
package com.solmevex.ztqzj.module.home.v2.ui.fragment

import android.content.Intent
import com.solmevex.ztqcorelib.net.data.constant.NetConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solmevex.ztqcorelib.core.utils.net
import com.solmevex.ztqzj.module.home.v1.data.bean.user.UserMenuBean
import com.solmevex.ztqzj.module.home.v2.ui.activity.AboutActivity
import com.solmevex.ztqzj.module.home.v2.ui.activity.FeedbackActivity
import com.solmevex.ztqzj.module.home.v2.ui.activity.LoginActivity
import com.solmevex.ztqzj.module.home.v2.ui.activity.PushSettingActivity
import com.solmevex.ztqzj.module.home.v2.ui.activity.UserInfoEditActivity
import com.solmevex.ztqzj.module.home.v2.ui.adapter.UserMenuAdapter
import com.solmevex.ztqzj.module.home.v2.ui.dialog.ClearCacheDialog
import com.solmevex.ztqzj.module.home.v2.ui.viewmodel.MineViewModel
import com.solmevex.ztqzj.ui.activity.WebViewActivity
import com.telralor.framework.core.data.event.MessageEvent
import dagger.hilt.android.AndroidEntryPoint
import org.calletia.qxjcfw.digitalmeteorology.R
import org.calletia.qxjcfw.digitalmeteorology.databinding.FragmentHomeMineBinding

/**
 * 标准版首页-[我的]
 */
@AndroidEntryPoint
class MineFragment : Hilt_MineFragment<FragmentHomeMineBinding>() {

    /**
     * Taps counted in the current five-tap window; it is reset to 1 when a new window starts and
     * to 0 after the panel opens.
     */
    private var clickCount: Int = 0

    /**
     * Time in milliseconds of the tap that opened the current window, used as the start of the
     * `TIMEOUT` span.
     */
    private var firstClickTime: Long = 0L

    private val viewModel: MineViewModel by viewModels()

    private val TIMEOUT: Long = 2000L

    /* 适配器 */
    private val menuAdapter = UserMenuAdapter()

    /**
     * The companion holds these lists, so every instance of this fragment submits the same mutable
     * list objects to its adapter.
     */
    companion object {
        val menuList = mutableListOf(
            UserMenuBean("意见反馈", R.mipmap.ic_user_menu_advice),
            UserMenuBean("关于我们", R.mipmap.ic_user_menu_about),
            UserMenuBean("清除缓存", R.mipmap.ic_user_menu_clear_cache)
        )

        val jcMenuList = mutableListOf(
            UserMenuBean("意见反馈", R.mipmap.ic_user_menu_advice),
            UserMenuBean("关于我们", R.mipmap.ic_user_menu_about),
            UserMenuBean("清除缓存", R.mipmap.ic_user_menu_clear_cache)
        )
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHomeMineBinding {
        return FragmentHomeMineBinding.inflate(inflater, container, false)
    }

    override fun onResume() {
        super.onResume()
        // The tracking point is recorded here and also in `onHiddenChanged`, because a fragment
        // shown again through hide/show does not get a new `onResume`.
        viewModel.addTrackingPoint()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            viewModel.addTrackingPoint()
        }
    }

    override fun initView() {
        /* 菜单列表 */
        val rv = binding.rvUser
        rv.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            isNestedScrollingEnabled = false
            adapter = menuAdapter
        }

        /*设置菜单栏的点击事件*/
        menuAdapter.setOnItemClickListener { v, item ->
            when (item.name) {
                "意见反馈" -> {
                    val intent = Intent(rv.context, FeedbackActivity::class.java)
                    startActivity(intent)
                }
                "关于我们" -> {
                    val intent = Intent(rv.context, AboutActivity::class.java)
                    startActivity(intent)
                }
                "推送设置" -> {
                    val intent = Intent(rv.context, PushSettingActivity::class.java)
                    startActivity(intent)
                }
                "清除缓存" -> {
                    ClearCacheDialog().show(parentFragmentManager, "dialog")
                }
            }
        }

        /* 点击登录 */
        binding.layoutLogin.setOnClickListener {
            // Logged-out users are sent to login; logged-in users go to profile editing with
            // request code 10052, the same code `btnEditInfo` uses.
            if (!viewModel.isLogged()) {
                val intent = Intent(context, LoginActivity::class.java)
                startActivity(intent)
            } else {
                val intent = Intent(context, UserInfoEditActivity::class.java)
                startActivityForResult(intent, 10052)
            }
        }

        /* 点击登出 */
        binding.btnLogout.setOnClickListener {
            viewModel.logout()
            // The header is not redrawn here: the event is delivered back to `onMessageEvent`,
            // which calls `updateLoginState`.
            sendEvent(MessageEvent("home_classic_event:update_user_login_state"))
        }

        binding.btnEditInfo.setOnClickListener {
            val intent = Intent(context, UserInfoEditActivity::class.java)
            startActivityForResult(intent, 10052)
        }

        // Five taps on the root within 2000 ms of the first tap reveal the URL test panel. For
        // example, taps at 0, 500, 900, 1400 and 1800 ms bring the count to 5 with 1800 ≤ 2000, so
        // the panel opens. A tap at 2100 ms would instead restart the window with a count of 1.
        binding.root.setOnClickListener {
            val tmpTime = System.currentTimeMillis()
            if (clickCount == 0 || tmpTime - firstClickTime > TIMEOUT) {
                firstClickTime = tmpTime
                clickCount = 1
                return@setOnClickListener
            }
            clickCount++
            //执行点击5次的操作
            if (clickCount == 5 && tmpTime - firstClickTime <= TIMEOUT) {
                binding.layoutUrlTest.visibility = View.VISIBLE
                clickCount = 0
            }
        }

        // Opens the typed text as-is in `WebViewActivity`, then hides the panel until the gesture
        // is repeated.
        binding.btnWebview.setOnClickListener {
            val url = binding.etUrl.text.toString()
            WebViewActivity.gotoUrl(requireContext(), url)
            binding.layoutUrlTest.visibility = View.GONE
        }

        // Initial render; later changes arrive through `onMessageEvent`.
        updateLoginState()
    }

    /**
     * Logged-in users get their username, masked phone number, avatar and `jcMenuList`. The
     * background and edit-button selector state depends on `isJcUser`. Logged-out users get a
     * "立即登录" prompt, a blank avatar and `menuList`.
     */
    private fun updateLoginState() {
        /* 控制登录/登出的显隐 */
        if (viewModel.isLogged()) {
            if (viewModel.isJcUser()) {
                binding.ivBg.isSelected = true
                binding.btnEditInfo.isSelected = true
                binding.ivNoLogin.setImageResource(R.mipmap.img_user_login_tips_jc)
            } else {
                binding.ivBg.isSelected = false
                binding.btnEditInfo.isSelected = false
                binding.ivNoLogin.setImageResource(R.mipmap.img_user_login_tips_normal)
            }
            binding.ivNoLogin.isSelected = true
            binding.btnEditInfo.visibility = View.VISIBLE
            binding.tvPhoneNumber.visibility = View.VISIBLE
            // When no user data is present while logged in, the name and phone fields are cleared
            // rather than left showing an earlier user's values.
            viewModel.userData?.let {
                binding.tvUsername.text = it.userName
                val phone = it.phoneNum
                binding.tvPhoneNumber.text = phone?.let { it1 -> mobileHide(it1) }
            } ?: let {
                binding.tvUsername.text = ""
                binding.tvPhoneNumber.text = ""
            }
            binding.btnLogout.visibility = View.VISIBLE
            viewModel.userData?.let {
                val avatar = it.avatar
                // A non-empty avatar value is appended to the server image base URL and loaded
                // over the network; a null or empty value falls back to the default avatar.
                if (avatar != null && avatar.isNotEmpty()) binding.ivAvatar.net(
                    NetConstants.serverUrl("https://service.example/app/img") + avatar
                )
                else binding.ivAvatar.setImageResource(R.mipmap.img_user_avatar_default)
            } ?: let{
                binding.ivAvatar.setImageResource(R.mipmap.img_user_avatar_default)
            }
            menuAdapter.submitList(jcMenuList)
        } else {
            /*控制背景*/
            binding.ivBg.isSelected = false
            binding.ivNoLogin.setImageResource(R.mipmap.img_user_login_tips_no)

            binding.btnEditInfo.visibility = View.GONE
            binding.tvUsername.text = "立即登录"
            binding.tvPhoneNumber.visibility = View.GONE
            binding.btnLogout.visibility = View.GONE
            binding.ivAvatar.setImageResource(R.mipmap.img_user_avatar_blank)
            menuAdapter.submitList(menuList)
        }
    }

    /**
     * Masks only strings of exactly 11 characters, replacing indices 3 through 6. For example,
     * "12345678901" becomes "123****8901". Any other length is returned unchanged.
     */
    private fun mobileHide(mobile: String): String {
        return if (mobile.length != 11) {
            mobile
        } else {
            mobile.replaceRange(3, 7, "****")
        }
    }

    /**
     * Only the login-state event is handled here; it re-runs `updateLoginState` so the header
     * reflects a login or logout.
     */
    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        when (event.eventType) {
            "home_classic_event:update_user_login_state" -> {
                updateLoginState()
            }
        }
    }
}

/*
 * Lets the user change their display name and avatar and submits both through MineViewModel.
 * initContentView adds an apply button to the title bar, fills the name field and avatar from
 * viewModel.userData, and then starts collecting uiState. Whichever bitmap is current is kept in
 * currentAvatar: one picked with TakePhotoTool, or the stored avatar loaded with Glide. The apply
 * button refuses to submit while currentAvatar is null. A successful update sends a message event,
 * returns RESULT_OK to the caller and closes the screen.
 */
package com.solmevex.ztqzj.module.home.v2.ui.activity

import android.app.Activity
import com.solmevex.ztqcorelib.net.data.constant.NetConstants
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.didi.drouter.utils.RouterLogger
import com.solmevex.ztqcorelib.core.utils.getDp
import com.solmevex.ztqcorelib.core.utils.inflater
import com.solmevex.ztqzj.module.home.v2.ui.viewmodel.MineViewModel
import com.solmevex.ztqzj.utils.TakePhotoTool
import com.telralor.framework.core.data.event.MessageEvent
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.calletia.qxjcfw.digitalmeteorology.R
import org.calletia.qxjcfw.digitalmeteorology.databinding.ActivityUserInfoEditBinding

@AndroidEntryPoint
class UserInfoEditActivity : Hilt_UserInfoEditActivity<ActivityUserInfoEditBinding>() {

    override fun initContentViewBinding() = ActivityUserInfoEditBinding.inflate(inflater())

    private val viewModel: MineViewModel by viewModels()

    /**
     * This is the bitmap that gets uploaded. It stays null when there is no stored avatar and none
     * has been picked, and a null value blocks saving.
     */
    var currentAvatar: Bitmap? = null

    override fun initTitle() = "信息修改"

    override fun initContentView() {
        titleLayout.apply {
            setBackgroundColor(Color.WHITE)

            // 设置右边按钮
            val view = layoutInflater.inflate(
                R.layout.btn_user_info_edit_apply,
                binding.root as ViewGroup,
                false
            )
            addView(view)
            // The constraints are cloned after addView, so the existing children keep theirs. The
            // new button is pinned to the end edge with an 18 dp margin and centred vertically by
            // its top and bottom links.
            val set = ConstraintSet().apply { clone(titleLayout) }
            set.connect(view.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 18.getDp().toInt())
            set.connect(view.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
            set.connect(view.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
            set.applyTo(this)

            view.setOnClickListener {
                val username = contentBinding.etUsername.text.toString()
                // Saving needs an avatar, so while the default image is shown the click only shows
                // a failure toast. The username is sent exactly as typed, even when it is empty.
                if (currentAvatar == null) {
                    RouterLogger.toast("修改失败")
                    return@setOnClickListener
                }
                viewModel.updateUserData(username, currentAvatar!!)
            }
        }
        contentBinding.apply {

            avatar.setOnClickListener {
                TakePhotoTool.get().show(
                    this@UserInfoEditActivity,
                    object : TakePhotoTool.TakePhotoCallback {
                        override fun cancel() {

                        }

                        // The album and camera callbacks both replace the pending avatar and its
                        // preview. A null bitmap clears the preview and makes the next save fail.
                        override fun onAlbum(bitmap: Bitmap?, filePath: String?) {
                            currentAvatar = bitmap
                            contentBinding.avatar.setImageBitmap(bitmap)
                        }

                        override fun onPhoto(bitmap: Bitmap?, filePath: String?) {
                            currentAvatar = bitmap
                            contentBinding.avatar.setImageBitmap(bitmap)
                        }

                    }
                )
            }

            // When userData or userName is absent, the field is left empty.
            etUsername.setText(viewModel.userData?.userName?:"")

            viewModel.userData?.apply {
                // 加载头像
                if (avatar.isNullOrEmpty()){
                    contentBinding.avatar.setImageResource(R.mipmap.img_user_avatar_default)
                }else{
                    // The avatar is decoded as a Bitmap so it can be reused as currentAvatar.
                    // Until onResourceReady runs, currentAvatar stays null, so a save pressed
                    // before the load finishes fails.
                    Glide.with(this@UserInfoEditActivity)
                        .asBitmap()
                        .load(NetConstants.serverUrl("https://service.example/zlqx/img$avatar"))
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                currentAvatar = resource
                                contentBinding.avatar.setImageBitmap(resource)
                            }

                            // Nothing is done here, so the view keeps whatever bitmap was set
                            // last.
                            override fun onLoadCleared(placeholder: Drawable?) {

                            }

                        })
                }
            }

            handleState()
        }
    }

    private fun handleState() {
        // Collection is tied to lifecycleScope and ends when the activity is destroyed.
        viewModel.uiState.onEach {
            when (it) {
                is MineViewModel.UiState.Feedback -> {

                }
                is MineViewModel.UiState.UpdateUserData -> {
                    // The message is shown whether the update succeeded or failed. Only a success
                    // posts the event and ends the activity with RESULT_OK.
                    RouterLogger.toast(it.message)
                    if (it.success) {
                        sendEvent(MessageEvent("home_classic_event:update_user_login_state"))
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
            }

        }.launchIn(lifecycleScope)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding the permission results lets TakePhotoTool carry on with the camera or album
        // request it started.
        TakePhotoTool.get()
            .onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results are forwarded, so a cancelled pick never reaches TakePhotoTool
        // and none of its callbacks runs.
        if (resultCode == RESULT_OK) {
            TakePhotoTool.get().onActivityResult(requestCode, resultCode, data)
        }
    }
}

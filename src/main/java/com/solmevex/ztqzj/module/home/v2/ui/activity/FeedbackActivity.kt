/*
 * Collects feedback text and a grid of attached images, then submits both through MineViewModel.
 * The adapter starts with one placeholder bitmap. Tapping it opens TakePhotoTool, whose photo or
 * album callback appends the chosen bitmap, and a delete tap resubmits the list without that
 * bitmap. Submitting shows a progress dialog that stays up until uiState emits a Feedback result.
 * Permission and activity results are forwarded to TakePhotoTool so the picker flow can finish.
 */
package com.solmevex.ztqzj.module.home.v2.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solmevex.ztqcorelib.core.utils.inflater
import com.solmevex.ztqcorelib.core.utils.toast
import com.solmevex.ztqzj.module.home.v2.ui.adapter.FeedbackImageAdapter
import com.solmevex.ztqzj.module.home.v2.ui.viewmodel.MineViewModel
import com.solmevex.ztqzj.utils.TakePhotoTool

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import org.calletia.qxjcfw.digitalmeteorology.R
import org.calletia.qxjcfw.digitalmeteorology.databinding.ActivityFeedbackBinding

@AndroidEntryPoint
class FeedbackActivity : Hilt_FeedbackActivity<ActivityFeedbackBinding>() {
    /**
     * Obtained through viewModels(), so the instance is scoped to this activity and keeps its
     * uiState across configuration changes.
     */
    private val viewModel: MineViewModel by viewModels()
    val feedbackAdapter = FeedbackImageAdapter()
    override fun initContentViewBinding(): ActivityFeedbackBinding {
        return ActivityFeedbackBinding.inflate(inflater())
    }

    override fun initTitle(): String {
        return "意见反馈"
    }

    override fun initContentView() {
        // The grid has three vertical columns. Nested scrolling is turned off so the grid does not
        // scroll on its own inside its parent.
        contentBinding.rvFeedbackImage.layoutManager =
            GridLayoutManager(contentBinding.rvFeedbackImage.context, 3, RecyclerView.VERTICAL, false)
        contentBinding.rvFeedbackImage.isNestedScrollingEnabled = false
        contentBinding.rvFeedbackImage.adapter = feedbackAdapter
        feedbackAdapter.setViewClickListener { view, bitmap ->
            when (view.id) {
                com.didi.drouter.R.id.image -> {
                    // the first item is the "add image" placeholder
                    val index = feedbackAdapter.currentList.indexOf(bitmap)
                    if(index ==0) {
                        TakePhotoTool.get().show(this, object : TakePhotoTool.TakePhotoCallback {
                            override fun onPhoto(bitmap: Bitmap, filePath: String) {
                                feedbackAdapter.addImage(bitmap)
                            }

                            override fun onAlbum(bitmap: Bitmap, filePath: String) {
                                feedbackAdapter.addImage(bitmap)
                            }

                            override fun cancel() {

                            }
                        })
                    }
                }
                R.id.iv_delete->{
                    // Copies currentList so that a new list is submitted instead of changing the
                    // one the adapter holds. remove drops only the first equal entry.
                    val list = feedbackAdapter.currentList.toMutableList()
                    list.remove(bitmap)
                    feedbackAdapter.submitList(list)
                }
            }
        }
        val imgList = mutableListOf<Bitmap>()
        // Seeds the list with the add-image placeholder so that position 0 exists before any image
        // is added.
        imgList.add(BitmapFactory.decodeResource(contentBinding.rvFeedbackImage.resources,R.mipmap.img_feedback_add_image))
        feedbackAdapter.submitList(imgList)
        contentBinding.btnCommit.setOnClickListener {
            // The dialog is dismissed only in handleState when a Feedback state arrives, whether
            // it reports success or failure.
            showProgressDialog("上传中...")
            val content = contentBinding.etFeedback.text.toString()
            val imageList = feedbackAdapter.getImageList()
            viewModel.feedback(content,imageList)
        }
        handleState()
    }

    private fun handleState() {
        // Collected in lifecycleScope, so collection runs until the activity is destroyed.
        // UpdateUserData states are ignored on this screen.
        viewModel.uiState.onEach {
            when(it){
                is MineViewModel.UiState.UpdateUserData -> {}
                is MineViewModel.UiState.Feedback -> {
                    dismissProgressDialog()
                    if (it.success) {
                        toast("提交成功")
                        // The screen closes only on success. On failure it stays open with the
                        // entered text and images so the user can submit again.
                        finish()
                    } else {
                        toast("提交失败")
                    }
                }

            }
        }.launchIn(lifecycleScope)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        TakePhotoTool.get().onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Results with any other result code, such as a cancelled camera or album pick, are not
        // passed to TakePhotoTool.
        if (resultCode == Activity.RESULT_OK) {
            TakePhotoTool.get().onActivityResult(requestCode, resultCode, intent)
        }
    }

}

/*
 * Shows an available app update taken from a VersionInfoBean in the arguments and lets the user
 * start, hide or cancel its APK download through the activity-scoped MainViewModel. Build it with
 * get so the bean sits under the "data" key; without it, initView fills no text and binds no
 * listeners. Confirm toggles between starting the download and hiding the dialog. Cancel calls
 * cancelDownloadJob. Progress is pushed in from outside via updateDownloadProgress.
 */
package com.solmevex.ztqzj.module.home.v2.ui.dialog

import android.view.LayoutInflater
import com.solmevex.ztqcorelib.net.data.constant.NetConstants
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import com.solmevex.ztqcorelib.core.utils.isShowing
import com.solmevex.ztqcorelib.core.utils.toast
import com.solmevex.ztqzj.model.bean.VersionInfoBean
import com.solmevex.ztqzj.module.home.v2.ui.viewmodel.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import org.calletia.qxjcfw.digitalmeteorology.R
import org.calletia.qxjcfw.digitalmeteorology.databinding.DialogVersionUpgradeBinding

@AndroidEntryPoint
class VersionUpgradeDialog : Hilt_VersionUpgradeDialog<DialogVersionUpgradeBinding>() {

    /**
     * Shared with the host activity, so the download job it runs is not tied to this dialog's
     * lifetime.
     */
    private val viewModel: MainViewModel by activityViewModels()

    /**
     * Set once confirm has started a download, so the next confirm tap hides the dialog instead of
     * starting a second download.
     */
    private var isDownloading: Boolean = false

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogVersionUpgradeBinding {
        return DialogVersionUpgradeBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        // A missing bundle or missing key yields null, and the whole setup block below is skipped.
        val data: VersionInfoBean? = arguments?.let {
            BundleCompat.getParcelable(
                it,
                "data",
                VersionInfoBean::class.java
            )
        }
        data?.let {
            binding.tvVersionName.text = it.versionShow
            binding.tvVersionDesc.text = it.versionLog

            // First tap starts the download; a second tap only hides the dialog.
            binding.btnConfirm.setOnClickListener { _ ->
                if (!isDownloading) {
                    viewModel.cancelDownloadJob()
                    binding.tvVersionDesc.visibility = View.GONE
                    binding.layoutProgress.visibility = View.VISIBLE
                    binding.btnConfirm.setImageResource(R.mipmap.btn_version_upgrade_hide)
                    viewModel.downloadApk(
                        NetConstants.serverUrl("https://updates.example/files/img/${it.filePath}"),
                        it.fileSize
                    )
                    binding.toast("开始下载")
                    isDownloading = true
                } else {
                    // Hiding only resets the flag and dismisses; unlike the cancel button, it does
                    // not call cancelDownloadJob.
                    isDownloading = false
                    dismiss()
                }
            }
            binding.btnCancel.setOnClickListener { _ ->
                viewModel.cancelDownloadJob()
                dismiss()
            }
        }
    }

    fun updateDownloadProgress(progress: Int) {
        // Calls that arrive while the dialog isn't showing are dropped, so no view is touched
        // after it is hidden.
        if (isShowing()) {
            // Max is fixed at 100, so progress is treated as a percentage; e.g. progress 42 fills
            // the bar to 42 and shows "42%".
            binding.progressbar.max = 100
            binding.progressbar.progress = progress
            binding.tvDownloadProgress.text = "$progress%"
        }
    }

    companion object {
        /**
         * Puts the bean under the same "data" key that initView reads back with getParcelable.
         */
        fun get(data: VersionInfoBean): VersionUpgradeDialog {
            val dialog = VersionUpgradeDialog().apply {
                arguments = bundleOf(
                    "data" to data
                )
            }
            return dialog
        }
    }
}

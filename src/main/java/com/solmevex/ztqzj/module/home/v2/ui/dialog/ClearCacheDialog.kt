/*
 * Shows a confirm/cancel dialog; confirm wipes WebView cookies, web storage and the WebView HTTP
 * cache on the calling thread. It then clears Glide's disk cache in an IO coroutine and dismisses
 * only after that finishes. Cancel dismisses without clearing anything.
 */
package com.solmevex.ztqzj.module.home.v2.ui.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebStorage
import android.webkit.WebView
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.solmevex.ztqzj.ui.dialog.BaseDialogFragment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.calletia.qxjcfw.digitalmeteorology.databinding.DialogClearCacheBinding

class ClearCacheDialog : BaseDialogFragment<DialogClearCacheBinding>() {

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogClearCacheBinding {
        return DialogClearCacheBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        binding.btnConfirm.setOnClickListener {
            clearCache()
        }

        binding.btnCancel.setOnClickListener {
            dismiss()
        }
    }

    private fun clearCache() {
        // WebView calls must run on the main thread (a WebView cannot be made on an IO thread).
        webViewClearCache()
        // Glide's clearDiskCache must run off the main thread, so it goes to IO. The dismiss call
        // then switches back to Main because fragment transactions need the UI thread.
        lifecycleScope.launch(Dispatchers.IO) {
            Glide.get(requireContext()).clearDiskCache()
            withContext(Dispatchers.Main) {
                dismiss()
            }
        }
    }

    private fun webViewClearCache() {
        try {
            val cookieManager = CookieManager.getInstance()
            cookieManager.removeAllCookies(null)
            cookieManager.removeSessionCookies(null)

            WebStorage.getInstance().deleteAllData()

            // The temporary WebView is built only to reach clearCache(true), which also removes
            // disk files from the app-wide WebView cache.
            val webView = WebView(requireContext())
            webView.clearCache(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Recursively deletes files last modified before the given timestamp; returns how many were deleted.
    private fun clearCacheFolder(dir: File?, numDays: Long): Int {
        var deletedFiles = 0

        // A null or non-directory argument returns 0 without touching anything.
        if (dir != null && dir.isDirectory) {
            try {
                val children = dir.listFiles()
                // If listFiles returns null, the !! throws, the catch logs it and the count
                // gathered so far is returned.
                for (f in children!!) {
                    if (f.isDirectory) {
                        // Children are emptied first so that a subdirectory can then be deleted
                        // below, since File.delete fails on a non-empty directory.
                        deletedFiles += clearCacheFolder(f, numDays)
                    }

                    // Example: with numDays = 1_700_000_000_000, a file modified at
                    // 1_600_000_000_000 is deleted and one modified at 1_800_000_000_000 is kept.
                    if (f.lastModified() < numDays) {
                        if (f.delete()) {
                            deletedFiles++
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return deletedFiles
    }
}

/*
 * Base for the app's screens, built on the core library's binding activity, that hardens the
 * window and forces light mode before the parent's creation runs. It also provides a status bar
 * spacer helper, a choice of back transition direction, and one reusable progress dialog.
 * Subclasses call showProgressDialog and dismissProgressDialog in pairs around long work.
 */
package com.solmevex.ztqzj.ui.activity

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDelegate
import androidx.databinding.ViewDataBinding
import com.solmevex.ztqcorelib.core.utils.getStatusBarHeight
import com.solmevex.ztqzj.ui.dialog.ProgressDialogFragment
import org.calletia.qxjcfw.digitalmeteorology.R

abstract class BaseActivity<T : ViewDataBinding>:com.solmevex.ztqcorelib.core.ui.activity.BaseActivity<T>() {
    private var progressDialog: ProgressDialogFragment? = null

    /**
     * Defaults to right, so a screen that never calls setBackDirection gets the left-in/right-out
     * pair.
     */
    private var mBackDirection = BackDirection.BACK_RIGHT

    override fun onCreate(savedInstanceState: Bundle?) {
        // FLAG_SECURE blocks screenshots and non-secure displays; it is set before super.onCreate
        // so it applies before any content is attached.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        // Night mode is pinned off for the whole process, not just this screen, before the parent
        // inflates views.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        super.onCreate(savedInstanceState)
    }

    /**
     * 设置状态栏占位view
     */
    protected fun setStatusBarPadding(view: View?) {
        // A missing view is ignored.
        view ?: return
        // Only the top padding changes, set to the status bar height; the existing left, right and
        // bottom padding are kept.
        view.setPadding(
            view.paddingLeft, getStatusBarHeight(this),
            view.paddingRight, view.paddingBottom
        )
    }

    enum class BackDirection {
        BACK_LEFT,
        BACK_RIGHT,
        BACK_UP,
        BACK_DOWN
    }

    protected fun setBackDirection(direction: BackDirection) {
        mBackDirection = direction
    }

    /**
     * Each direction picks an enter/exit animation pair; for example BACK_UP slides the next
     * screen down in and this one up out.
     */
    private fun backAnimation() {
        if (mBackDirection === BackDirection.BACK_LEFT) {
            overridePendingTransition(
                R.anim.slide_right_in,
                R.anim.slide_left_out
            )
        } else if (mBackDirection === BackDirection.BACK_RIGHT) {
            overridePendingTransition(
                R.anim.slide_left_in,
                R.anim.slide_right_out
            )
        } else if (mBackDirection === BackDirection.BACK_UP) {
            overridePendingTransition(R.anim.slide_down_in, R.anim.slide_up_out)
        } else if (mBackDirection === BackDirection.BACK_DOWN) {
            overridePendingTransition(R.anim.slide_up_in, R.anim.slide_down_out)
        }
    }

    fun showProgressDialog(message: String="加载中") {
        // The dialog is created once and reused, so the message only takes effect on the first
        // call; later calls show the earlier text.
        progressDialog = progressDialog ?: ProgressDialogFragment.newInstance(message)
        progressDialog?.show(supportFragmentManager, "progressDialogFragments")
    }

    fun dismissProgressDialog() {
        // The instance is kept after dismissing, so the next show reuses it.
        progressDialog?.dismiss()
    }

}

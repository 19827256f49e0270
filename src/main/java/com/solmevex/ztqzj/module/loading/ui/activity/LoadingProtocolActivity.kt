/*
 * Shows a terms screen that the user must answer before going on, and returns the choice to the
 * calling screen. initView wires the two buttons, turns the two bracketed titles in the tip text
 * into links, then asks the view model to load the link URLs. A link tapped before that load
 * finishes passes the empty initial URL. Both buttons set RESULT_OK and finish, so the answer
 * travels only in the boolean extra.
 */
package com.solmevex.ztqzj.module.loading.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.viewModels
import com.solmevex.ztqcorelib.core.utils.inflater
import com.solmevex.ztqzj.module.loading.ui.viewmodel.LoadingProtocolViewModel
import com.solmevex.ztqzj.ui.activity.WebViewActivity
import dagger.hilt.android.AndroidEntryPoint
import org.calletia.qxjcfw.digitalmeteorology.databinding.ActivityLoadingProtocolBinding

@AndroidEntryPoint
class LoadingProtocolActivity : Hilt_LoadingProtocolActivity<ActivityLoadingProtocolBinding>() {

    /**
     * Holds the two link URLs. They are filled in asynchronously after getProtocol, so they are
     * read at tap time rather than cached here.
     */
    private val viewModel by viewModels<LoadingProtocolViewModel>()

    override fun initViewBinding(): ActivityLoadingProtocolBinding {
        return ActivityLoadingProtocolBinding.inflate(inflater())
    }

    override fun initView() {
        initPrivacy()
        binding.btnAgree.setOnClickListener {
            end(true)
        }
        binding.btnDisagree.setOnClickListener {
            end(false)
        }
        viewModel.getProtocol()
    }

    private fun initPrivacy() {
        val tvTip1 = binding.tvTip1
        // Span bounds are found by text search. For example, a title starting at index 10 has a
        // length of 6, so its span covers 10 to 16.
        val index1 = tvTip1.text.indexOf("《使用协议》")
        val end1 = index1 + "《使用协议》".length
        val index2 = tvTip1.text.indexOf("《隐私协议》")
        val end2 = index2 + "《隐私协议》".length
        val clickText = SpannableString(tvTip1.text)
        clickText.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Drops any click or long press still queued on the TextView, so only the span
                // reacts to this tap.
                widget.cancelPendingInputEvents()
                // Reads userUrl when tapped, so it gets the latest value written by the view
                // model's combine.
                WebViewActivity.gotoUrl(
                    this@LoadingProtocolActivity,
                    viewModel.userUrl,
                    true,
                    "《使用协议》"
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Turns off the default link underline; the blue ForegroundColorSpan alone marks
                // the link.
                ds.isUnderlineText = false
            }

        }, index1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        clickText.setSpan(
            ForegroundColorSpan(Color.parseColor("#1677FF")),
            index1,
            end1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        clickText.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                widget.cancelPendingInputEvents()
                WebViewActivity.gotoUrl(
                    this@LoadingProtocolActivity,
                    viewModel.permissionUrl,
                    true,
                    "《隐私协议》"
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }, index2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        clickText.setSpan(
            ForegroundColorSpan(Color.parseColor("#1677FF")),
            index2,
            end2,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        tvTip1.text = clickText
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        tvTip1.movementMethod = LinkMovementMethod.getInstance()
        // Hides the background highlight a tapped span would otherwise show.
        tvTip1.setHighlightColor(Color.TRANSPARENT)
    }

    private fun end(isAgree: Boolean) {
        val intent = Intent().apply {
            // The caller reads the answer from this key; the result code is the same for both
            // buttons.
            putExtra("extra_loading_protocol_activity_is_agree", isAgree)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onBackPressed() {
        // Back is ignored; the user has to agree or disagree
    }
}

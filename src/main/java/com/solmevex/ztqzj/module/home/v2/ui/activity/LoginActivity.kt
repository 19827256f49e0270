/*
 * Runs an SMS-code login screen: the user types a phone number and a code and ticks a checkbox
 * whose text holds two tappable agreement titles. initView wires the fields, buttons and checkbox,
 * starts collecting the view model's uiState, then calls getProtocol. The login button is enabled
 * only while the text watcher and checkbox agree the input is complete. A successful code request
 * starts a 60-second resend countdown, and a successful login posts an event and closes the
 * screen.
 */
package com.solmevex.ztqzj.module.home.v2.ui.activity

import android.graphics.Color
import android.os.CountDownTimer
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.solmevex.ztqcorelib.core.utils.inflater
import com.solmevex.ztqcorelib.core.utils.toast
import com.solmevex.ztqzj.module.home.v2.ui.viewmodel.LoginViewModel
import com.solmevex.ztqzj.ui.activity.WebViewActivity
import com.telralor.framework.core.data.event.MessageEvent
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.calletia.qxjcfw.digitalmeteorology.databinding.ActivityLoginBinding

@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity<ActivityLoginBinding>() {

    private val viewModel: LoginViewModel by viewModels()

    override fun initViewBinding(): ActivityLoginBinding {
        return ActivityLoginBinding.inflate(inflater(this))
    }

    /**
     * Kept so that startCountDownTimer can cancel a countdown that is still running before it
     * starts a new one.
     */
    private var countDownTimer: CountDownTimer? = null
    override fun initView() {
        binding.cbProtocol.let {
            // Both bracketed titles must appear in the checkbox text, because each span is placed
            // at the index found here.
            val startIndex = it.text.indexOf("《使用协议》")

            val endIndex = startIndex + "《使用协议》".length
            val startIndex1 = it.text.indexOf("《隐私协议》")
            val endIndex1 = startIndex1 + "《隐私协议》".length
            val spanText = SpannableString(it.text)
            spanText.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Cancels the checkbox's pending click so that tapping a title does not also
                    // toggle the agreement.
                    widget.cancelPendingInputEvents()
                    WebViewActivity.gotoUrl(this@LoginActivity, viewModel.userUrl, true, "《使用协议》")
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Drops the default link underline; the colour comes from the
                    // ForegroundColorSpan below.
                    ds.isUnderlineText = false
                }
            }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spanText.setSpan(
                ForegroundColorSpan(Color.parseColor("#1677FF")),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spanText.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    widget.cancelPendingInputEvents()
                    WebViewActivity.gotoUrl(this@LoginActivity, viewModel.permissionUrl, true, "《隐私协议》")
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            }, startIndex1, endIndex1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spanText.setSpan(
                ForegroundColorSpan(Color.parseColor("#1677FF")),
                startIndex1,
                endIndex1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            it.text = spanText
            // ClickableSpan only receives taps with LinkMovementMethod, and the transparent
            // highlight hides the tap background.
            it.movementMethod = LinkMovementMethod.getInstance()
            it.highlightColor = Color.TRANSPARENT

            // Ticking or unticking the agreement recomputes whether login is allowed.
            it.setOnCheckedChangeListener { _, _ ->
                updateLoginButtonState()
            }
        }

        // Both fields share one watcher, so an edit to either field reevaluates the button.
        binding.etPhone.addTextChangedListener(textWatcher)
        binding.etSmsCode.addTextChangedListener(textWatcher)

        binding.ivBack.setOnClickListener { finish() }

        binding.tvSmsCode.setOnClickListener {
            val phone = binding.etPhone.text.toString()
            if (checkPhoneNumber(phone)) {
                viewModel.sendVerifyCode(phone)
            }
        }

        binding.btnLogin.setOnClickListener {
            val phone = binding.etPhone.text.toString()
            val smsCode = binding.etSmsCode.text.toString()
            if (checkPhoneNumber(phone)) {
                viewModel.loginViaSms(phone, smsCode)
            }
        }
        handleState()
        viewModel.getProtocol()
    }

    private fun handleState() {
        // Collection is tied to lifecycleScope, so it stops when the activity is destroyed.
        viewModel.uiState.onEach {
            when (it) {
                is LoginViewModel.UiState.SendVerifyCode -> {
                    if (it.success) {
                        startCountDownTimer()
                    } else {
                        // Falls back to a fixed message when the server gives an empty error.
                        toast(it.errorMessage.ifEmpty { "验证码获取失败" })
                    }
                }

                is LoginViewModel.UiState.LoginSuccess -> {
                    // A LoginSuccess without a bean is ignored and the screen stays open.
                    if (it.bean != null) {
                        sendEvent(MessageEvent("home_classic_event:update_user_login_state"))
                        finish()
                    }
                }

                is LoginViewModel.UiState.LoginFail -> {
                    toast(it.message)
                }
            }
        }.launchIn(lifecycleScope)
    }

    /**
     * Every path that calls finish, including the back arrow and a successful login, reports
     * RESULT_OK to the caller.
     */
    override fun finish() {
        setResult(RESULT_OK)
        super.finish()
    }

    /**
     * Only the length is checked. For example, a 10-character number shows a toast and returns
     * false.
     */
    private fun checkPhoneNumber(phone: String): Boolean {
        if (phone.length != 11) {
            toast("手机号格式问题")
            return false
        }
        return true
    }


    /**
     * The button is enabled only for an 11-character phone number, a 6-character code and a ticked
     * box. For example, 11 characters, 5 characters and ticked stays disabled.
     */
    private fun updateLoginButtonState() {
        val phone = binding.etPhone.text
        val smsCode = binding.etSmsCode.text
        binding.btnLogin.isEnabled =
            phone.length == 11 &&
                    smsCode.length == 6 &&
                    binding.cbProtocol.isChecked
    }

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        // Runs after each edit, so the button state reflects the final text.
        override fun afterTextChanged(s: Editable?) {
            updateLoginButtonState()
        }

    }


    /**
     * The resend label counts down in whole seconds. For example, 59,400 ms left gives 59.4, which
     * truncates to "59". The label stays disabled until onFinish.
     */
    private fun startCountDownTimer() {
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(SMS_COUNT_TIME, SMS_COUNT_TIME_INTERVAL) {
            override fun onTick(l: Long) {
                binding.tvSmsCode.text = (l / 1000.0).toInt().toString()
                binding.tvSmsCode.isEnabled = false
            }

            override fun onFinish() {
                // Restores the resend label and enables it again once the 60 seconds have run out.
                binding.tvSmsCode.text = "获取验证码"
                binding.tvSmsCode.isEnabled = true
            }
        }.also { it.start() }
    }


    companion object {
        /**
         * The countdown lasts 60 seconds and ticks once per second.
         */
        private const val SMS_COUNT_TIME = 60 * 1000L
        private const val SMS_COUNT_TIME_INTERVAL = 1000L
    }
}

/*
 * Generic base for data-binding activities. onCreate drops the title bar, goes edge-to-edge, and
 * hooks EventBus registration to the lifecycle. It then gets the binding from initViewBinding,
 * sets it as content, and calls initViewModel and then initView. It finally registers one result
 * launcher whose fixed callback forwards to whatever callback startActivityForResult stored last.
 * Subclasses must supply initViewBinding and initView, and can override onMessageEvent to receive
 * events.
 */
package com.solmevex.ztqcorelib.core.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.solmevex.ztqcorelib.core.utils.getNavigationBarHeight
import com.solmevex.ztqcorelib.core.utils.getStatusBarHeight
import com.telralor.framework.core.data.event.MessageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseActivity<T : ViewDataBinding> : AppCompatActivity() {

    /**
     * Holds the callback for the launch in flight. Each startActivityForResult call replaces it,
     * so only the latest caller gets a result. While it is null, results are dropped.
     */
    private var callback: ActivityResultCallback<ActivityResult>? = null
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    private lateinit var originCallback: ActivityResultCallback<ActivityResult>

    private lateinit var _binding: T

    protected val binding: T
        get() = _binding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is set, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setTransparentStatusBar()

        // Registration happens on ON_CREATE and is undone on ON_DESTROY, so the subscription is
        // paired with the activity's life.
        initEventBus()

        _binding = initViewBinding()
        setContentView(_binding.root)

        // Lets LiveData-backed expressions in the layout update only while this activity is
        // active.
        _binding.lifecycleOwner = this
        initViewModel()
        initView()

        // Launchers must be registered before the activity is STARTED, so this is done in
        // onCreate. The wrapper reads the callback field when the result arrives, not when it is
        // registered.
        originCallback =
            ActivityResultCallback { callback?.onActivityResult(it) }
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), originCallback)
    }

    /**
     * This throws if called before onCreate has set resultLauncher. A second call before the first
     * result arrives overwrites the first callback.
     */
    fun startActivityForResult(intent: Intent, callback: ActivityResultCallback<ActivityResult>) {
        this.callback = callback
        resultLauncher.launch(intent)
    }

    private fun setTransparentStatusBar() {
        // 设置透明状态栏
        enableEdgeToEdge()
        // Pads left, right and bottom by the system bars but sets the top to 0, so content draws
        // under the status bar.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content)) { v, insets ->
            val barsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(barsInsets.left, 0, barsInsets.right, barsInsets.bottom)
            insets
        }
    }

    /**
     * Hides the system bars, which reappear briefly on swipe. It also replaces the insets listener
     * with zero padding so content fills the screen.
     */
    fun setActivityFullScreen() {
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
        windowInsetsController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content)) { v, insets ->
            v.setPadding(0, 0, 0, 0)
            insets
        }
    }

    /**
     * Posting defers the work until the view is attached and has layout params. Margins are
     * applied only for MarginLayoutParams; other params are left unchanged.
     */
    open fun adjustWindowsSize() {
        val content = binding.root
        content.post {
            // 获取状态栏高度
            val statusBarHeight = this@BaseActivity.getStatusBarHeight()

            // 获取导航栏高度
            val navigationBarHeight = this@BaseActivity.getNavigationBarHeight()

            val params = content.layoutParams
            if(params is ViewGroup.MarginLayoutParams) {
                params.topMargin = statusBarHeight
                params.bottomMargin = navigationBarHeight
                content.layoutParams = params
            }
        }
    }

    private fun initEventBus() {
        lifecycle.addObserver(LifecycleEventObserver { source, event ->
            when (event) {
                Lifecycle.Event.ON_CREATE -> EventBus.getDefault().register(this)
                Lifecycle.Event.ON_DESTROY -> EventBus.getDefault().unregister(this)
                else -> {}
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMessageEvent(event: MessageEvent) {

    }

    protected fun sendEvent(event: MessageEvent) {
        EventBus.getDefault().post(event)
    }

    /**
     * Reads binding, so it throws if called before onCreate has assigned it.
     */
    fun addBindingParam(variableId: Int, value: Any) {
        binding.setVariable(variableId, value)
    }

    /**
     * Lets callers check first, because reading binding before assignment throws
     * UninitializedPropertyAccessException.
     */
    fun isBindingInitialized(): Boolean {
        return this::_binding.isInitialized
    }

    protected abstract fun initView()

    protected open fun initViewModel() {

    }

    protected abstract fun initViewBinding(): T
}

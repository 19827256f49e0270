/*
 * Base for fragments that use data binding and EventBus. onCreate registers with EventBus.
 * onCreateView inflates the subclass binding and attaches it to the view lifecycle. onViewCreated
 * calls initViewModel and then initView, so views can rely on the ViewModels already being set up.
 * onDestroy unregisters. Subclasses receive events by overriding onMessageEvent and send them with
 * sendEvent.
 */
package com.solmevex.ztqzj.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.solmevex.ztqcorelib.core.utils.getStatusBarHeight
import com.telralor.framework.core.data.event.MessageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Fragment counterpart of the data-binding BaseActivity: the binding is built in onCreateView,
 * then initViewModel and initView run in onViewCreated. The fragment is on EventBus from onCreate
 * to onDestroy.
 */
abstract class BaseFragment<T : ViewDataBinding> : Fragment() {

    private lateinit var _binding: T

    /**
     * Kept after onDestroyView, so subclasses can still reach their views in onDestroy.
     */
    protected val binding: T
        get() = _binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering in onCreate rather than onStart means events still arrive while the fragment
        // is stopped or its view is destroyed, until onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = initViewBinding(inflater, container)
        // The binding's LiveData observers follow the view lifecycle, so they stop at
        // onDestroyView even though the fragment lives on.
        _binding.lifecycleOwner = viewLifecycleOwner
        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViewModel comes first so that initView can read ViewModels the subclass has already
        // prepared.
        initViewModel()
        initView()
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy stops events from being delivered into a fragment
        // that is being torn down.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Gives every subclass a subscriber method, because EventBus register fails for a class with
     * none. Events are delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMessageEvent(event: MessageEvent) {

    }

    protected fun sendEvent(event: MessageEvent) {
        EventBus.getDefault().post(event)
    }

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached, so this must
     * only be called while attached.
     */
    protected fun getStatusBarHeight(): Int = requireActivity().getStatusBarHeight()

    protected abstract fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): T

    protected abstract fun initView()

    /**
     * Does nothing by default; subclasses override it to obtain their ViewModels before initView
     * runs.
     */
    protected open fun initViewModel() {

    }
}

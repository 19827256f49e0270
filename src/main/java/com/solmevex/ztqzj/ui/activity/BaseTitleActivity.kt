/*
 * Screen base that wraps a subclass's own layout inside a shared title bar layout. The outer
 * binding is the title layout; in onCreate the subclass supplies its content binding, which is
 * attached to a view stub and inflated. The stub's inflate listener then calls initContentView.
 * The title bar is padded below the status bar, its back button routes to clickBack, and its text
 * comes from initTitle.
 */
package com.solmevex.ztqzj.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import com.solmevex.ztqcorelib.core.utils.inflater
import com.solmevex.ztqzj.ui.view.ViewStubDataBinding
import org.calletia.qxjcfw.digitalmeteorology.databinding.ActivityBaseTitleBinding

/**
 * 带标题的Activity,不需要标题的需要集成BaseActivity
 */
abstract class BaseTitleActivity<T : ViewDataBinding> :
    BaseActivity<ActivityBaseTitleBinding>() {

    /**
     * Null until onCreate runs; contentBinding reads it and throws if it is accessed earlier.
     */
    private var _contentBinding: T? = null

    val contentBinding:T
        get() = _contentBinding ?: throw UninitializedPropertyAccessException("_contentBinding")

    override fun initView() {}

    /**
     * This outer binding becomes the parent's binding, whose vsContent stub and title views are
     * used below.
     */
    override fun initViewBinding(): ActivityBaseTitleBinding {
        return ActivityBaseTitleBinding.inflate(inflater(this@BaseTitleActivity))
    }

    abstract fun initContentView()

    protected abstract fun initContentViewBinding():T

    abstract fun initTitle():String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val b = binding
        val vsContent:ViewStubDataBinding = b.vsContent
        // The content binding is built only after super.onCreate, and it gets this lifecycle owner
        // before it is attached, so LiveData bindings observe from the start.
        _contentBinding = initContentViewBinding()
        contentBinding.lifecycleOwner = this
        vsContent.setDataBinding(contentBinding)
        // initContentView runs from the inflate callback, after the content views exist; the null
        // check skips it if no content binding was set.
        vsContent.setOnInflateListener { _, _ ->
            if (_contentBinding == null) return@setOnInflateListener
            initContentView()
        }
        // The stub is inflated only once; an already inflated stub is left alone.
        if (!vsContent.isInflated) {
            vsContent.inflate()
        }
        // The title bar is padded by the status bar height so its contents sit below the system
        // bar.
        setStatusBarPadding(b.layoutTitle)
        b.btnBack.setOnClickListener {
            clickBack()
        }
        setTitleText(initTitle())
    }

    fun hideTitleLayout() {
        binding.layoutTitle.visibility = View.GONE
    }

    fun showTitleLayout() {
        binding.layoutTitle.visibility = View.VISIBLE
    }

    /**
     * 设置返回按钮图片
     */
    fun setBtnBack(resourceId: Int) {
        binding.btnBack.setImageResource(resourceId)
    }

    fun setTitleText(title: String) {
        binding.tvTitle.text = title
    }

    fun setTitleText(stringId: Int) {
        binding.tvTitle.setText(stringId)
    }

    val titleTextView: TextView
        get() = binding.tvTitle

    val titleLayout: ConstraintLayout
        get() = binding.layoutTitle

    /**
     * By default the back button finishes the screen; subclasses may override it.
     */
    protected open fun clickBack() {
        finish()
    }

}

/*
 * Builds the dialog's content from a subclass-supplied data binding and then hands over to
 * initView. onCreateView creates the binding, ties it to the view lifecycle and returns its root.
 * onViewCreated then calls initView, so subclasses can rely on the binding being set there.
 */
package com.solmevex.ztqzj.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment

/**
 * Data-binding dialog: the binding is built in onCreateView and initView runs in onViewCreated.
 * The window background is cleared, so the layout's own background is the dialog's shape.
 */
abstract class BaseDialogFragment<T : ViewDataBinding> : DialogFragment() {

    /**
     * A lateinit property, so reading binding before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _binding: T

    protected val binding: T
        get() = _binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = initViewBinding(inflater, container)
        // LiveData observers in the layout follow the view's lifecycle, so they stop when the view
        // is destroyed rather than when the fragment is.
        _binding.lifecycleOwner = viewLifecycleOwner
        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onStart() {
        super.onStart()
        // The safe calls matter because dialog is null when the fragment is not shown as a dialog,
        // and then this line does nothing.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    protected abstract fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): T

    protected abstract fun initView()
}

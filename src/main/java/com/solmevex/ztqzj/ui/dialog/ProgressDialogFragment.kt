/*
 * Shows a progress message through BaseDialogFragment and keeps a showing flag so repeated calls
 * are harmless. show passes the call to super only when the flag is false. dismiss acts only when
 * the flag is true. onDismiss resets the flag however the dialog closes. The message is read back
 * from the fragment arguments when the view is built.
 */
package com.solmevex.ztqzj.ui.dialog

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import org.calletia.qxjcfw.digitalmeteorology.databinding.DialogProgressDialogBinding

/**
 * A spinner with a message. BaseActivity keeps one instance and shows and dismisses it again and
 * again, so showing it while shown, or dismissing it while not shown, does nothing.
 */
class ProgressDialogFragment : BaseDialogFragment<DialogProgressDialogBinding>() {

    companion object {
        private const val ARG_MESSAGE = "message"

        /**
         * The message is stored in the fragment arguments, so it survives the fragment being
         * recreated by the FragmentManager.
         */
        fun newInstance(message: String): ProgressDialogFragment =
            ProgressDialogFragment().apply { arguments = bundleOf(ARG_MESSAGE to message) }
    }

    /**
     * Records the requested state, not only the visible one. It is set before super.show runs, so
     * a second show in the same frame does nothing.
     */
    private var showing = false

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogProgressDialogBinding {
        return DialogProgressDialogBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        binding.tvMessage.text = arguments?.getString(ARG_MESSAGE)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        if (!showing) {
            showing = true
            super.show(manager, tag)
        }
    }

    override fun dismiss() {
        if (showing) {
            showing = false
            // Uses dismissAllowingStateLoss so that dismissing after the host has saved its state
            // does not throw.
            dismissAllowingStateLoss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Also resets the flag when the dialog closes by back press or an outside tap, so the next
        // show is not skipped.
        showing = false
        super.onDismiss(dialog)
    }
}

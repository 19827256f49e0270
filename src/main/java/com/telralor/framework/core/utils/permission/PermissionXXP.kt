/*
 * Checks a stored list of runtime permissions and answers through PermissionCallback. It answers
 * at once when all are already held, or when the context cannot host a fragment. Otherwise it adds
 * a headless RequestFragment that asks the system and sorts the answer into granted, denied or
 * do-not-ask-again. permission() must come before request(), because it stores the context and the
 * list on this instance that request() reads. gotoPermissionActivity opens the app's system
 * details page and does not use its permission list.
 */
package com.telralor.framework.core.utils.permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * 权限申请实现：已授予的直接回调，其余通过无界面 Fragment 向系统申请
 */
class PermissionXXP : PermissionApi {

    private var context: Context? = null
    private var permissions: List<String> = emptyList()

    override fun permission(context: Context, vararg permissions: String): PermissionApi {
        this.context = context
        this.permissions = permissions.toList()
        return this
    }

    override fun request(callback: PermissionCallback) {
        // A null context means permission() was never called: the request ends here and no
        // callback runs.
        val context = context ?: return
        // With an empty list nothing is filtered out, so a request for no permissions reports
        // onGranted(emptyList()).
        val denied = permissions.filter {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }
        if (denied.isEmpty()) {
            // onGranted gets the whole stored list, not only the names that were checked.
            callback.onGranted(permissions)
            return
        }
        // Only a FragmentActivity can host the request fragment; from an application or service
        // context the missing permissions go straight to onDenied, never to onDoNotAskAgain.
        val activity = context as? FragmentActivity
        if (activity == null) {
            callback.onDenied(denied)
            return
        }
        // The fragment asks for the whole list, including names already held, so the system's
        // answer covers every name.
        val fragment = RequestFragment().also {
            it.permissions = permissions
            it.callback = callback
        }
        // commitNow attaches the fragment synchronously, so its onCreate sends the system request
        // during this call; allowing state loss keeps a request made after the state is saved from
        // throwing.
        activity.supportFragmentManager.beginTransaction().add(fragment, RequestFragment.TAG)
            .commitNowAllowingStateLoss()
    }

    override fun gotoPermissionActivity(context: Context, vararg permissions: String) {
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", context.packageName, null)
        )
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK; an
        // Activity opens the settings page in its own task.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * 无界面 Fragment：申请权限并把结果交给回调后移除自己
     */
    class RequestFragment : Fragment() {
        /**
         * Filled in by request() before the fragment is added; a fragment recreated from saved
         * state gets its defaults back.
         */
        var permissions: List<String> = emptyList()
        var callback: PermissionCallback? = null

        @Suppress("DEPRECATION")
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // An empty list means the fragment was recreated without its request, so it removes
            // itself and no callback is made.
            if (permissions.isEmpty()) {
                parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
                return
            }
            requestPermissions(permissions.toTypedArray(), REQUEST_CODE)
        }

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
        ) {
            // Answers carrying another request code are ignored.
            if (requestCode != REQUEST_CODE) return
            // A grant result missing for some index counts as denied.
            val denied = permissions.filterIndexed { i, _ ->
                grantResults.getOrNull(i) != PackageManager.PERMISSION_GRANTED
            }
            // The callback is taken and cleared before the removal, so it runs at most once and
            // the fragment keeps no reference to it.
            val callback = callback
            this.callback = null
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            when {
                callback == null -> Unit
                denied.isEmpty() -> callback.onGranted(permissions.toList())
                // A single denied name whose rationale is no longer shown sends the whole denied
                // list to onDoNotAskAgain. For example, if camera and audio are both denied and
                // only camera still shows a rationale, the result is onDoNotAskAgain([camera,
                // audio]).
                denied.any { !shouldShowRequestPermissionRationale(it) } -> callback.onDoNotAskAgain(denied)
                else -> callback.onDenied(denied)
            }
        }

        companion object {
            /**
             * The tag under which request() adds the fragment.
             */
            const val TAG = "PermissionXXP"
            private const val REQUEST_CODE = 0x5050
        }
    }
}

/*
 * Context extensions that forward permission work to a PermissionXXP delegate.
 */
package com.telralor.framework.core.utils.permission

import android.content.Context

/**
 * 通用权限管理类
 */
object PermissionUtils {

    /**
     * Each call creates a new delegate, so every request gets its own instance.
     */
    private fun getDelegate(): PermissionXXP {
        return PermissionXXP()
    }

    fun Context.permission(vararg permissions: String): PermissionApi {
        return getDelegate().permission(this, *permissions)
    }

    fun Context.gotoPermissionActivity(vararg permissions: String) {
        return getDelegate().gotoPermissionActivity(this, *permissions)
    }
}

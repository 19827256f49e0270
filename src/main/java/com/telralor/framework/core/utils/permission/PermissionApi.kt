/*
 * permission() returns a PermissionApi, so request() can be chained with the callback.
 */
package com.telralor.framework.core.utils.permission

import android.content.Context

interface PermissionApi {

    fun permission(context: Context, vararg permissions: String):PermissionApi

    fun request(callback: PermissionCallback)

    fun gotoPermissionActivity(context: Context, vararg permissions: String)
}

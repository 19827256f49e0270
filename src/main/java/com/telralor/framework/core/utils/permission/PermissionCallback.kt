package com.telralor.framework.core.utils.permission

/**
 * 通用权限接口回调
 */
interface PermissionCallback {

    /**
     * 权限已授予
     */
    fun onGranted(permissions: List<String>)

    /**
     * 权限申请被拒绝
     */
    fun onDenied(permissions: List<String>)

    /**
     * 不再提示授权
     */
    fun onDoNotAskAgain(permissions: List<String>)

}

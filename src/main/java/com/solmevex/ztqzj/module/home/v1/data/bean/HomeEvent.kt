/*
 * String keys for home events, each built by prepending one shared prefix.
 */
package com.solmevex.ztqzj.module.home.v1.data.bean

object HomeEvent {

    /**
     * Keeps these keys apart from keys outside this object.
     */
    private const val PREFIX = "home_classic_event:"

    /** 用户登录状态更新  */
    const val UPDATE_USER_LOGIN_STATE = "${PREFIX}update_user_login_state"

    const val UPDATE_TIME_DESC = "${PREFIX}update_time_desc"
}

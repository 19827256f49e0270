/*
 * Immutable pairing of a menu entry's display name and integer icon id.
 */
package com.solmevex.ztqzj.module.home.v1.data.bean.user

data class UserMenuBean(
    val name: String,
    val iconId: Int
)

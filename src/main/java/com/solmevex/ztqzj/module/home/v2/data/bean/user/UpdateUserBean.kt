/*
 * Gson-mapped body holding a single non-null user name under the userName key.
 */
package com.solmevex.ztqzj.module.home.v2.data.bean.user

import com.google.gson.annotations.SerializedName

data class UpdateUserBean(
    @SerializedName("userName") val userName: String
)

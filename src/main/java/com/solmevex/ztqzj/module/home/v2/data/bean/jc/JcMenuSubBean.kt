package com.solmevex.ztqzj.module.home.v2.data.bean.jc

import com.google.gson.annotations.SerializedName

/**
 *@文件名:JcMenuSubBean
 *@功能描述:局馆主页二级菜单Bean
 */
data class JcMenuSubBean(
    @SerializedName("id")
    val id: Long?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("pageUrl")
    val pageUrl: String?,
    @SerializedName("sort")
    val sort: Int?,
    @SerializedName("status")
    val status: Int?,
    @SerializedName("type")
    val type: Int?,
    @SerializedName("columnName")
    val columnName: String?,
    @SerializedName("isNav")
    val isNav: Int?
)

package com.solmevex.ztqzj.module.home.v2.data.bean.jc

import com.google.gson.annotations.SerializedName

/**
 *@文件名:JcMenuBean
 *@功能描述:局馆主页菜单Bean
 */
data class JcMenuBean(
    @SerializedName("columnId")
    val columnId: Long?,
    @SerializedName("columnName")
    val columnName: String?,
    @SerializedName("list")
    val list: List<JcMenuSubBean>?
)

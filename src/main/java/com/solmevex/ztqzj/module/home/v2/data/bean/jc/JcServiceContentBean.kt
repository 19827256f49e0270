package com.solmevex.ztqzj.module.home.v2.data.bean.jc

import com.google.gson.annotations.SerializedName
import com.solmevex.ztqzj.module.home.v2.data.bean.enumbean.JcServiceContentType

/**
 *@文件名:JcServiceContentBean
 *@功能描述:用于数据/气象服务主页的数据实体类
 */
data class JcServiceContentBean(
    @SerializedName("id")
    val id : Long?,

    @SerializedName("title")
    val title : String?,

    @SerializedName("content")
    val content : String?,

    @SerializedName("pubTime")
    val pubTime : String?,

    @SerializedName("type")
    val type: JcServiceContentType?,

    /**
     * 标记当前数据是否被展开
     */
    @Transient
    var isExpand:Boolean = false

)

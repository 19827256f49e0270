package com.solmevex.ztqzj.model.bean

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 版本的接口返回
 */
@Parcelize
data class VersionInfoBean(
    @SerializedName("id")
    val id: String?,
    @SerializedName("softId")
    val softId: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("version")
    val version: String?,
    @SerializedName("versionShow")
    val versionShow: String?,
    @SerializedName("versionLog")
    val versionLog: String?,
    @SerializedName("pubLevel")
    val pubLevel: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("fileSize")
    val fileSize: Long?,
    @SerializedName("fileName")
    val fileName: String?,
    @SerializedName("filePath")
    val filePath: String?,
    @SerializedName("createTime")
    val createTime: String?
): Parcelable

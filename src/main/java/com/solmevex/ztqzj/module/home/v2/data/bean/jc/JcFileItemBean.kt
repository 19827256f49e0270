/*
 * Holds one file entry that Gson fills from the JSON keys named in the annotations, and lets that
 * entry pass between Android components through a Parcel. writeToParcel and createFromParcel must
 * agree field by field: seven values in declaration order, with each of the two nullable numbers
 * taking an extra int slot.
 */
package com.solmevex.ztqzj.module.home.v2.data.bean.jc

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 *@文件名:JcFileItemBean
 *@功能描述:详细文件信息
 */

data class JcFileItemBean(
    @SerializedName("id")
    val id: Long?,
    @SerializedName("fileName")
    val fileName: String?,
    @SerializedName("filePath")
    val filePath: String?,
    @SerializedName("pubTime")
    val pubTime: String?,
    @SerializedName("isTop")
    val isTop: Int?,
    @SerializedName("columnTitleName")
    val columnTitleName: String?,
    @SerializedName("timeDesc")
    val timeDesc: String?
) : Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this object by the name CREATOR when it rebuilds instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<JcFileItemBean> {
        override fun createFromParcel(parcel: Parcel): JcFileItemBean {
            // Nullable numbers are preceded by a 0/1 presence flag
            return JcFileItemBean(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<JcFileItemBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The write order must mirror createFromParcel exactly, because moving any write shifts every
     * later read. For example, a null id writes only 0, so the reader skips readLong and reads
     * fileName next.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        parcel.writeString(fileName)
        parcel.writeString(filePath)
        parcel.writeString(pubTime)
        // A null isTop is written as 0 alone, while isTop = 0 is written as 1 then 0, so the two
        // stay distinct when read back.
        if (isTop == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isTop)
        }
        parcel.writeString(columnTitleName)
        parcel.writeString(timeDesc)
    }
}

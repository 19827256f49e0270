/*
 * Holds a column's id and name, its topList items and its titled sub-columns, parsed by Gson and
 * written to a Parcel. writeToParcel puts an int flag before each nullable field (1 present, 0
 * null), and a size before each list. createFromParcel must read the fields back in the same
 * order: columnId, columnName, topList, fileList. Items and sub-columns write their own fields and
 * are read back through their CREATOR, so their layouts nest inside this one.
 */
package com.solmevex.ztqzj.module.home.v2.data.bean.jc

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class JcFileBean(
    @SerializedName("columnId")
    val columnId: Long?,
    @SerializedName("columnName")
    val columnName: String?,
    @SerializedName("topList")
    val topList: List<JcFileItemBean>?,
    @SerializedName("fileList")
    val fileList: List<JcFileColumnBean>?,
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null id writes only the 0 flag, so the reader must not read a long after it.
        columnId?.let {
            dest.writeInt(1)
            dest.writeLong(it)
        } ?: run {
            dest.writeInt(0)
        }
        // writeString accepts null, so columnName needs no flag of its own.
        dest.writeString(columnName)
        topList?.let {
            dest.writeInt(1)
            // The size comes before the items so the reader knows how many to read. For example,
            // two items write 1, then 2, then each item's fields.
            dest.writeInt(it.size)
            for (item in it) {
                item.writeToParcel(dest, flags)
            }
        } ?: run {
            dest.writeInt(0)
        }
        fileList?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            for (item in it) {
                item.writeToParcel(dest, flags)
            }
        } ?: run {
            dest.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<JcFileBean> {
        override fun createFromParcel(parcel: Parcel): JcFileBean {
            val columnId = parcel.readInt()
            // Reads the long only when the flag is nonzero, which matches the writer.
            val columnIdTemp = if (columnId == 0) null else parcel.readLong()

            val columnName = parcel.readString()

            val isTopList = parcel.readInt()
            val topList = if (isTopList == 0) null else {
                val length = parcel.readInt()
                // An empty list is written as 1, 0 and comes back as an empty list, not as null.
                val topListNew = ArrayList<JcFileItemBean>(length)
                for (i in 0 until length) {
                    topListNew.add(JcFileItemBean.CREATOR.createFromParcel(parcel))
                }
                topListNew
            }

            val isFileList = parcel.readInt()
            val fileList = if (isFileList == 0) null else {
                val length = parcel.readInt()
                val topListNew = ArrayList<JcFileColumnBean>(length)
                for (i in 0 until length) {
                    topListNew.add(JcFileColumnBean.CREATOR.createFromParcel(parcel))
                }
                topListNew
            }

            return JcFileBean(columnIdTemp, columnName, topList, fileList)
        }

        override fun newArray(size: Int): Array<JcFileBean?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds one titled sub-column of JcFileItemBean entries. writeToParcel writes the id, then the
 * title, then the list behind a presence flag, and createFromParcel reads them back in exactly
 * that order.
 */
package com.solmevex.ztqzj.module.home.v2.data.bean.jc

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class JcFileColumnBean(
    @SerializedName("columnTitleId")
    val columnTitleId: String?,
    @SerializedName("columnTitleName")
    val columnTitleName: String?,
    @SerializedName("list")
    val list: List<JcFileItemBean>?,
) :Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(columnTitleId)
        dest.writeString(columnTitleName)
        // Writes 1, then the size, then each item's own fields. A null list writes only 0, so the
        // flag keeps null apart from an empty list.
        list?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            for (item in it) {
                item.writeToParcel(dest, flags)
            }
        } ?: run {
            dest.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<JcFileColumnBean> {
        override fun createFromParcel(parcel: Parcel): JcFileColumnBean {
            val columnTitleId = parcel.readString()
            val columnTitleName = parcel.readString()
            // The flag is read inline here, and any value but 0 counts as present.
            val list = if (parcel.readInt() == 0) null else {
                val length = parcel.readInt()
                val topListNew = ArrayList<JcFileItemBean>(length)
                for (i in 0 until length) {
                    // Each item read must use up exactly what its writeToParcel wrote, or every
                    // later item and field would be read from the wrong place.
                    topListNew.add(JcFileItemBean.CREATOR.createFromParcel(parcel))
                }
                topListNew
            }
            return JcFileColumnBean(columnTitleId, columnTitleName, list)
        }

        override fun newArray(size: Int): Array<JcFileColumnBean?> {
            return arrayOfNulls(size)
        }
    }
}

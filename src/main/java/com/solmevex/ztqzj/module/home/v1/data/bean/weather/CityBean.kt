/*
 * A city node in a tree: Gson fills name, code and optional children from JSON, and Parcelable
 * lets the tree travel in Android bundles. The parcel constructor must read fields in the order
 * writeToParcel writes them: name, code, then children, which are rebuilt through CREATOR at each
 * level.
 */
package com.solmevex.ztqzj.module.home.v1.data.bean.weather

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CityBean(
    @SerializedName("name")
    var name: String,
    @SerializedName("code")
    var code: String,
    @SerializedName("children")
    var children: List<CityBean>?
) : Parcelable {
    /**
     * A null string in the parcel reads back as "", so the fields never become null after
     * unparcelling.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.createTypedArrayList(CREATOR)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(code)
        // A null children list is written as absent and reads back as null.
        parcel.writeTypedList(children)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CityBean> {
        override fun createFromParcel(parcel: Parcel): CityBean {
            return CityBean(parcel)
        }

        override fun newArray(size: Int): Array<CityBean?> {
            return arrayOfNulls(size)
        }
    }

}

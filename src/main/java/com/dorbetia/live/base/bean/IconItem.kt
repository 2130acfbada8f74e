/*
 * Carries an icon entry that Gson fills from JSON and that Android can pass between components as
 * a Parcelable. The parcel constructor must read fields in the same order that writeToParcel
 * writes them: url, expire, desc, action, bigImg.
 */
package com.dorbetia.live.base.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class IconItem() : Parcelable {
    @SerializedName("url")
    var url: String = ""

    @SerializedName("desc")
    var desc: String = ""

    @SerializedName("action")
    var action: String = ""

    @SerializedName("big_img")
    var bigImg: String = ""

    @SerializedName("expire")
    var expire: Long = 0

    constructor(parcel: Parcel) : this() {
        // Null strings read from the parcel become empty strings, so the fields stay non-null.
        url = parcel.readString() ?: ""
        // expire is written second, so it must be read second; moving one call without the other
        // shifts every later read.
        expire = parcel.readLong()
        desc = parcel.readString() ?: ""
        action = parcel.readString() ?: ""
        bigImg = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeLong(expire)
        parcel.writeString(desc)
        parcel.writeString(action)
        parcel.writeString(bigImg)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR provides the static Parcelable.Creator field that Android looks
     * up.
     */
    companion object CREATOR : Parcelable.Creator<IconItem> {
        override fun createFromParcel(parcel: Parcel): IconItem {
            return IconItem(parcel)
        }

        override fun newArray(size: Int): Array<IconItem?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * An emoticon with an id and small and large icon strings, read from the JSON keys sm and lg and
 * passed between Android components as a Parcelable.
 */
package com.dorbetia.live.base.bean.emoticon

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class EmoticonItem(
    val id: Int,
    @SerializedName("sm")
    val smallIcon: String,
    @SerializedName("lg")
    val largeIcon: String
) : Parcelable {

    /**
     * Fields are written as id, small, large; createFromParcel must read them back in this same
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(smallIcon)
        parcel.writeString(largeIcon)
    }

    /**
     * No file descriptors are written, so no content flags are set.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EmoticonItem> {
        override fun createFromParcel(parcel: Parcel): EmoticonItem {
            // The !! throws if a string slot in the parcel holds null.
            return EmoticonItem(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<EmoticonItem?> {
            return arrayOfNulls(size)
        }
    }
}

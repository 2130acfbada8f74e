/*
 * Name/value pair that travels through Android Parcels as two strings.
 */
package com.dorbetia.live.bean

import android.os.Parcel
import android.os.Parcelable

data class SelectOptionItem(
    var name: String,
    var value: String
) :
    Parcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as the static field that Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SelectOptionItem> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(value)
    }

    class Creator : Parcelable.Creator<SelectOptionItem> {
        override fun createFromParcel(parcel: Parcel): SelectOptionItem {
            // Reads follow the write order, name then value; reading a null string here throws.
            return SelectOptionItem(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SelectOptionItem?> {
            return arrayOfNulls(size)
        }
    }

}

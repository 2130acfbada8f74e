/*
 * Category tab item that can be passed through a Parcel. `writeToParcel` and `CREATOR` must keep
 * the same field order and types.
 */
package com.dorbetia.live.home.category

import android.os.Parcel
import android.os.Parcelable

data class LiveCategoryItem(
    var id: Int,
    var name: String,
    /**
     * 未选中图标url
     */
    var icon: String,
    /**
     * 未选中图标 资源
     */
    var iconRes: Int = 0,
    /**
     * 选中图标url
     */
    var selectIcon: String = ""
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<LiveCategoryItem> {
        /**
         * Reads in write order: int, three strings and an int. `!!` throws if a stored string is
         * null.
         */
        override fun createFromParcel(parcel: Parcel): LiveCategoryItem = LiveCategoryItem(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<LiveCategoryItem?> {
            return arrayOfNulls(size)
        }

    }

    /**
     * Counts a non-empty URL or a non-zero resource id as an icon, and ignores `selectIcon`.
     */
    fun hasIcon(): Boolean {
        return icon.isNotEmpty() || iconRes != 0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(icon)
        dest.writeInt(iconRes)
        dest.writeString(selectIcon)
    }
}

/*
 * Holds one live-room category that Gson fills from JSON, where two fields map to snake_case keys.
 * Android passes it between components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * must handle the fields in the same order: id, name, icon, selectIcon, settingIcon. equals and
 * hashCode both use all five fields.
 */
package com.dorbetia.live.base.bean.room

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LiveRoomCategoryItem(
        var id: Int = 0,
        var name: String = "",
        var icon: String = "",
        @SerializedName("selected_icon")
        var selectIcon: String = "",
        @SerializedName("setting_icon")
        var settingIcon: String = ""
) : Parcelable {

    /***
     * 返回显示使用的icon链接
     */
    fun getClassifyIcon(): String {
        // A non-empty settingIcon takes priority. When settingIcon is "", the plain icon is
        // returned, even if icon is also empty.
        return if (settingIcon.isNotEmpty()) settingIcon else icon
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LiveRoomCategoryItem) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (icon != other.icon) return false
        if (selectIcon != other.selectIcon) return false
        if (settingIcon != other.settingIcon) return false

        return true
    }

    /**
     * Combines the same five fields that equals compares, multiplying by 31 at each step, so equal
     * items get equal hashes.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + name.hashCode()
        result = 31 * result + icon.hashCode()
        result = 31 * result + selectIcon.hashCode()
        result = 31 * result + settingIcon.hashCode()
        return result
    }

    /**
     * The write order must match the read order in createFromParcel. Reordering either side would
     * put values into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(icon)
        parcel.writeString(selectIcon)
        parcel.writeString(settingIcon)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LiveRoomCategoryItem> {
            // Each readString()!! throws if the parcel holds a null string. writeToParcel writes
            // only the non-null String properties, so this does not happen.
            override fun createFromParcel(parcel: Parcel) = LiveRoomCategoryItem(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
            )

            override fun newArray(size: Int) = arrayOfNulls<LiveRoomCategoryItem>(size)
        }
    }
}

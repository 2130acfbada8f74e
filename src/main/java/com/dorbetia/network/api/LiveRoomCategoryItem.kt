package com.dorbetia.network.api

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 直播间分类
 */
@Serializable
data class LiveRoomCategoryItem(
    val id: Int = 0,
    val name: String = "",
    val icon: String = "",
    @SerializedName("selected_icon")
    @SerialName("selected_icon")
    val selectedIcon: String = "",
    @SerializedName("setting_icon")
    @SerialName("setting_icon")
    val settingIcon: String = "",
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match createFromParcel's reads: id, name, icon, selectedIcon, settingIcon.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(icon)
        dest.writeString(selectedIcon)
        dest.writeString(settingIcon)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LiveRoomCategoryItem> {
            override fun createFromParcel(parcel: Parcel): LiveRoomCategoryItem {
                return LiveRoomCategoryItem(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<LiveRoomCategoryItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}

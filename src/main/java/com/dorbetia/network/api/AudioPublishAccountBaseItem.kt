package com.dorbetia.network.api

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * 词条的发布者（歌曲信息里附带的简要账号）
 */
@Serializable
data class AudioPublishAccountBaseItem(
    val icon: String = "",
    val id: String = "",
    val name: String = "",
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match createFromParcel's reads: icon, id, name.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(icon)
        dest.writeString(id)
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AudioPublishAccountBaseItem> {
            override fun createFromParcel(parcel: Parcel): AudioPublishAccountBaseItem {
                return AudioPublishAccountBaseItem(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<AudioPublishAccountBaseItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}

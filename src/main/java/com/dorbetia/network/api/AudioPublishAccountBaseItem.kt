package com.dorbetia.network.api

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 词条的发布者（歌曲信息里附带的简要账号）
 */
@Serializable
data class AudioPublishAccountBaseItem(
    val icon: String = "",
    val id: String = "",
    val name: String = "",
    @SerializedName("invisibility_type")
    @SerialName("invisibility_type")
    val invisibilityTypeValue: Int? = null,
    @SerializedName("is_self")
    @SerialName("is_self")
    val isSelf: Boolean = false,
) : Parcelable {
    /**
     * Null when invisibilityTypeValue matches no RoomInvisibilityTypeEnum value.
     */
    val invisibilityType: RoomInvisibilityTypeEnum?
        get() = RoomInvisibilityTypeEnum.values().firstOrNull { it.value == invisibilityTypeValue }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match createFromParcel's reads: icon, id, name, invisibilityTypeValue, isSelf.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(icon)
        dest.writeString(id)
        dest.writeString(name)
        dest.writeValue(invisibilityTypeValue)
        dest.writeInt(if (isSelf) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AudioPublishAccountBaseItem> {
            override fun createFromParcel(parcel: Parcel): AudioPublishAccountBaseItem {
                return AudioPublishAccountBaseItem(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readValue(Int::class.java.classLoader) as Int?,
                    parcel.readInt() == 1
                )
            }

            override fun newArray(size: Int): Array<AudioPublishAccountBaseItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}

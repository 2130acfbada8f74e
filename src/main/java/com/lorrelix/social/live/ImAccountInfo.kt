/*
 * Holds a chat peer's account data, read from JSON by Gson through the serialized names and passed
 * between Android components as a Parcelable. writeToParcel and createFromParcel must agree on
 * field order and types, and booleans travel as the ints 1 or 0.
 */
package com.lorrelix.social.live

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ImAccountInfo(
    @SerializedName("live_uid")
    var liveUid: String,
    @SerializedName("uid")
    var uid: String,
    @SerializedName("icon")
    var icon: String = "",
    @SerializedName("nickname")
    var nickname: String?,
    @SerializedName("chat_ts")
    var chatTs: Int = 0,
    @SerializedName("last_ts")
    var lastOnlineTs: Int = 0,
    @SerializedName("is_followed")
    var isFollowed: Boolean = false,
    @SerializedName("is_my_fans")
    var isMyFans: Boolean = false,
    @SerializedName("is_star")
    val isStar: Boolean,
    @SerializedName("remark")
    var remark: String?,
    var sex: Int,
    val age: Int,
    @SerializedName("is_invisibility")
    val isInvisibility: Boolean = false
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Writes all thirteen fields in constructor order; adding, removing or reordering a field here
     * needs the same change in createFromParcel, or later values are read into the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(liveUid)
        dest.writeString(uid)
        dest.writeString(icon)
        dest.writeString(nickname)
        dest.writeInt(chatTs)
        dest.writeInt(lastOnlineTs)
        dest.writeInt((if (isFollowed) 1 else 0))
        dest.writeInt((if (isMyFans) 1 else 0))
        dest.writeInt((if (isStar) 1 else 0))
        dest.writeString(remark)
        dest.writeInt(sex)
        dest.writeInt(age)
        dest.writeInt((if (isInvisibility) 1 else 0))
    }

    companion object CREATOR : Parcelable.Creator<ImAccountInfo> {

        /**
         * Reads values back by position in the write order. The first three strings use !!, so a
         * parcel holding null for liveUid, uid or icon throws NullPointerException; nickname and
         * remark may be null.
         */
        override fun createFromParcel(parcel: Parcel): ImAccountInfo {
            return ImAccountInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<out ImAccountInfo?> = arrayOfNulls(size)

    }

}

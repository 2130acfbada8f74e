/*
 * Gson model of a voice entry with its poster's profile fields, also passed between Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel mirror each other field
 * for field, so all thirteen values must be written and read in the same order. uid accepts either
 * "uid" or "voice_uid" from JSON.
 */
package com.lorrelix.social.xjfad.api

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class VoiceData(
    @SerializedName(value = "uid", alternate = ["voice_uid"])
    val uid: Int,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("sex")
    val sex: Int,
    @SerializedName("nickname")
    val nickname: String?,
    @SerializedName("born")
    val birthday: String?,
    @SerializedName("photo")
    val photo: String?,
    @SerializedName("is_real")
    val isReal: Boolean,
    @SerializedName("vid")
    val vid: Int,
    @SerializedName("voice_time")
    val duration: Int,
    @SerializedName("voice_url")
    val voiceUrl: String?,
    @SerializedName("is_new")
    val isNew: Boolean,
    @SerializedName("is_watch")
    val isWatch: Boolean,
    @SerializedName("create_at")
    val createAt: String?
): Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(uid)
        dest.writeString(icon)
        dest.writeInt(sex)
        dest.writeString(nickname)
        dest.writeString(birthday)
        dest.writeString(photo)
        // Booleans are stored as ints, 1 for true and 0 for false; createFromParcel reads any
        // nonzero int back as true.
        dest.writeInt(if (isReal) 1 else 0)
        dest.writeInt(vid)
        dest.writeInt(duration)
        dest.writeString(voiceUrl)
        dest.writeInt(if (isNew) 1 else 0)
        dest.writeInt(if (isWatch) 1 else 0)
        dest.writeString(createAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VoiceData> {
        override fun createFromParcel(parcel: Parcel): VoiceData {
            // Arguments are positional and follow the write order; for example, the seventh read
            // is the isReal int and the ninth is duration.
            return VoiceData(
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        /**
         * Returns a sized array of nulls for the Parcelable framework to fill.
         */
        override fun newArray(size: Int): Array<VoiceData?> {
            return arrayOfNulls(size)
        }
    }
}

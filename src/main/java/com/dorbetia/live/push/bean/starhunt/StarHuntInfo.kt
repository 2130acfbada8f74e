/*
 * Holds a bound streamer's name, icon and invite code. Gson fills these fields from JSON, with
 * invite_code mapped to inviteCode. The class can also be written to a Parcel and read back
 * through CREATOR. The Parcel constructor and writeToParcel must keep the same field order.
 */
package com.dorbetia.live.push.bean.starhunt

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 绑定的主播的信息
 */
class StarHuntInfo : Parcelable {
    var name: String = ""
    var icon: String = ""

    @SerializedName("invite_code")
    var inviteCode = 0

    constructor() {}

    constructor(source: Parcel) : this() {
        // Null strings read from the parcel become empty, so name and icon stay non-null.
        name = source.readString() ?: ""
        icon = source.readString() ?: ""
        inviteCode = source.readInt()
    }

    /**
     * The order here must match the Parcel constructor: name, then icon, then inviteCode.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(icon)
        dest.writeInt(inviteCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StarHuntInfo> =
            object : Parcelable.Creator<StarHuntInfo> {
                override fun createFromParcel(source: Parcel): StarHuntInfo {
                    return StarHuntInfo(source)
                }

                override fun newArray(size: Int): Array<StarHuntInfo?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
